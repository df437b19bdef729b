package app.api;

import text.codec.StringDecoder;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;

import app.ads.StartupManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldatix.adbcdf.AppUtils;
import com.peldatix.appbasein.BaseApp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowSigningInfo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Gives the Robolectric device what a real one has and the request headers read: an Android ID and a signed package. */
public final class TestDevice {
    private TestDevice() {
    }

    public static void prepare() {
        BaseApp app = BaseApp.getInstance();
        // A fixed non-empty Android ID, read by the request headers.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a7b1e3d4c60");
        // Changes the package info the package manager already holds, so later reads by the app
        // see the signature.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // A single fixed signature, so a signature read finds one.
        SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signing)).setSignatures(new Signature[]{new Signature("30820122300d06092a864886")});
        info.signingInfo = signing;
        // Every prepare also clears the tap guard, so no test inherits another's last tap.
        forgetLastTap();
    }

    /**
     * Clears the quick-tap guard's last tap (AppUtils.isFastClick, by the wall clock), so that the next guarded
     * tap counts however soon after an earlier test's tap or the screen's own guarded call it comes.
     */
    public static void forgetLastTap() {
        // Zero puts the last tap far in the past, so the next guarded tap is never too soon.
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L);
    }

    /** Runs the main looper until done holds, for at most 15 s (the server stand-in answers on other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // On timeout it just returns; the caller's assertion reports the failure.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** What the launcher does before the main screen: the app's start-up call (config, guest token), waited for. */
    public static void startAsGuest() throws InterruptedException {
        StartupManager.INSTANCE.init(1);
        // Done once the token key holds a value; after 15 s it returns anyway.
        waitFor(() -> !SPUtils.getInstance().getString(StringDecoder.decode("ABERNQ4KBA8")).isEmpty());
    }

    /** The main screen's tab that shows now. */
    public static Fragment shownTab(FragmentActivity main) {
        // Idles first so pending fragment transactions are committed; null when no tab is visible.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().orElse(null);
    }

    /** The signed-in user as the server stand-in keeps it (the token that requests send). */
    public static JsonObject serverUser() {
        // A separate plain OkHttp client, so the app's hosts and headers play no part; the Token
        // header alone picks the user.
        Request request = new Request.Builder().url("http://127.0.0.1:8787/userInfo")
                .header("Token", SPUtils.getInstance().getString(StringDecoder.decode("ABERNQ4KBA8"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the result object is returned; IOException is rethrown unchecked, so callers
            // need no throws clause.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("result");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
