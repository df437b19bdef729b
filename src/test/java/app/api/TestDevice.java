package app.api;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.provider.Settings;

import com.peldatix.appbasein.BaseApp;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Gives the Robolectric device what a real one has and the request headers read: an Android ID and a signed package. */
public final class TestDevice {
    private TestDevice() {
    }

    public static void prepare() {
        BaseApp app = BaseApp.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a7b1e3d4c60");
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signing)).setSignatures(new Signature[]{new Signature("30820122300d06092a864886")});
        info.signingInfo = signing;
    }

    /** Runs the main looper until done holds, for at most 15 s (the server stand-in answers on other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
