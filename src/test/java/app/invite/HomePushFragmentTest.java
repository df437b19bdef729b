/*
 * Shows that the invite tab's observer on the invite result is tied to the tab's view. The
 * observer is present while the view exists and gone once a detach destroys the view.
 */
package app.invite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.video.ui.push.HomePushViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.TestServer;

/** The invite tab, hosted on its own. */
@RunWith(RobolectricTestRunner.class)
public class HomePushFragmentTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void theInviteObserverEndsWithThePagesView() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePushFragment page = new HomePushFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // A provider keyed on the fragment returns the view model from the fragment's own store,
        // which is the instance checked for observers here.
        HomePushViewModel vm = new ViewModelProvider(page).get(HomePushViewModel.class);
        assertTrue(vm.getInviteResult().hasObservers());

        // Detach destroys the view but keeps the fragment, so LiveData drops only observers bound
        // to the view's lifecycle.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        assertFalse(vm.getInviteResult().hasObservers());
    }
}
