/*
 * Checks with Robolectric that the data-binding mapper refuses an inflated login layout whose root
 * view carries a tag other than the one it compares with, by throwing IllegalArgumentException.
 */
package app.ui.binding;

import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;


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
    public void rootWithAnotherTagIsRejected() {
        View root = inflater.inflate(R.layout.activity_login, null, false);
        root.setTag("layout/activity_login_0");
        try {
            new DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_login);
            // fail() is reached only if getDataBinder returns normally, so any return, even null,
            // fails the test.
            fail();
        } catch (IllegalArgumentException expected) {
            // the mapper accepts only the tag it compares with
        }
    }
}
