package app.ui.binding;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.databinding.EActivitySplashBinding;

import com.calnonex.DataBinderMapperImpl;
import com.zhpphls.juzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void mappedLayoutIsBoundByTheClassTheMapperNames() {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);

        assertTrue(binding instanceof LoginBinding);
        LoginBinding login = (LoginBinding) binding;
        assertSame(login.getRoot().findViewById(R.id.password_input), login.passwordInput);
    }

    @Test
    public void layoutTheFirstMapperDoesNotNameIsBoundByTheSecond() {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.e_activity_splash, null, false);

        assertTrue(binding instanceof EActivitySplashBinding);
        assertNull(new DataBinderMapperImpl().getDataBinder(null, binding.getRoot(), R.layout.e_activity_splash));
    }

    @Test
    public void rootWithAnotherTagIsRejected() {
        View root = inflater.inflate(R.layout.activity_login, null, false);
        root.setTag("layout/activity_login_0");
        try {
            new DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_login);
            fail();
        } catch (IllegalArgumentException expected) {
            // the mapper accepts only the tag it compares with
        }
    }
}
