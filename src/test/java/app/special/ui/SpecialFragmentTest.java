/*
 * Covers the specials list opened in the container screen and the two special detail screens, all
 * against the test server. Some tests run the normal path and check titles, video ids and started
 * intents. Others make the server refuse requests, or stop it, then check that loading ends with
 * the retry view shown, that collecting still works and that a pull to refresh finishes.
 */
package app.special.ui;

import static app.api.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.calnonex.ykbudzf.videodetail.DetailAt;
import com.eltavex.ui.channel.SpecialDetailAt;
import com.solvetia.ykbudzf.channel.SpecialDetailNewAt;
import com.zhpphls.juzi.R;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import text.codec.StringDecoder;
import app.api.TestDevice;
import app.api.TestServer;
import app.ui.binding.SpecialDetailBinding;
import app.ui.binding.SpecialDetailNewBinding;
import app.ui.binding.SpecialFragmentBinding;
import core.app.data.db.CollectionDao;
import core.app.ui.channel.SpecialDetailItemViewModel;
import me.goldze.mvvmhabit.base.ContainerActivity;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SpecialFragmentTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void aSpecialOfTheListOpensItsDetailWithItsVideos() throws Exception {
        // As the home tab opens it: the specials list in the container screen.
        Intent open = new Intent().putExtra(ContainerActivity.FRAGMENT, SpecialFragment.class.getCanonicalName());
        // The container builds its fragment from the class name in the FRAGMENT extra, and the
        // list is its first fragment.
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, open).setup().get();
        Fragment list = container.getSupportFragmentManager().getFragments().get(0);
        // findBinding returns the data binding already attached to the root view, giving typed
        // access to its views.
        SpecialFragmentBinding binding = DataBindingUtil.findBinding(list.requireView());
        // A view holder at position 0 appears only once the list has loaded and laid out, so the
        // count and the tap below can rely on it.
        waitFor(() -> binding.rvContent.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, binding.rvContent.getAdapter().getItemCount());

        binding.rvContent.findViewHolderForAdapterPosition(0).itemView.performClick();
        // peek leaves the intent in place while waiting, so the following getNextStartedActivity
        // can still read and pop it.
        waitFor(() -> shadowOf(container).peekNextStartedActivity() != null);
        Intent next = shadowOf(container).getNextStartedActivity();
        assertEquals(SpecialDetailNewAt.class.getName(), next.getComponent().getClassName());

        // The detail screen is built from the intent the tap started, which carries the chosen
        // special.
        SpecialDetailNewAt detail = Robolectric.buildActivity(SpecialDetailNewAt.class, next).setup().get();
        SpecialDetailNewBinding page = DataBindingUtil.findBinding(detail.findViewById(R.id.refresh_layout));
        waitFor(() -> page.recyclerView.getAdapter() != null && page.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("Hot now", page.tvTitle.getText().toString());
        BindingRecyclerViewAdapter<?> videos = (BindingRecyclerViewAdapter<?>) page.recyclerView.getAdapter();
        assertEquals(2, videos.getItemCount());
        // The videos arrive in server order: 101, then 102.
        assertEquals(101, ((SpecialDetailItemViewModel) videos.getAdapterItem(0)).entity.getVod_id());
        assertEquals(102, ((SpecialDetailItemViewModel) videos.getAdapterItem(1)).entity.getVod_id());

        // A video of the special opens the detail screen with its id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> page.recyclerView.findViewHolderForAdapterPosition(1) != null);
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), video.getComponent().getClassName());
        // The id extra's key is built with StringDecoder, so the check reads it the same way. Its
        // value must be the tapped video's id, 102.
        assertEquals(102, video.getIntExtra(StringDecoder.decode("CAU"), 0));
    }

    @Test
    public void aRefusedListStopsLoadingAndOffersARetry() throws Exception {
        // Every request gets the answer code 10001, so the list load is refused.
        server.answerAllWith(10001);
        Intent open = new Intent().putExtra(ContainerActivity.FRAGMENT, SpecialFragment.class.getCanonicalName());
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, open).setup().get();
        SpecialFragmentBinding binding = DataBindingUtil.findBinding(container.getSupportFragmentManager().getFragments().get(0).requireView());
        waitFor(() -> binding.tvRetry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.tvRetry.getVisibility());
        // A refused answer must both show the retry view and hide the loading image.
        assertEquals(View.GONE, binding.loadingImage.getVisibility());
    }

    @Test
    public void theOlderSpecialDetailShowsTheSpecialOfItsIdWithItsVideos() throws Exception {
        // The older screen reads the special from the CAU extra. Special 2 is New shows, with
        // three videos whose third has id 104.
        Intent open = new Intent().putExtra("CAU", 2);
        SpecialDetailAt at = Robolectric.buildActivity(SpecialDetailAt.class, open).setup().get();
        SpecialDetailBinding page = DataBindingUtil.findBinding(at.findViewById(R.id.recycler_view));
        waitFor(() -> page.tvTitle.getText().length() > 0);
        assertEquals("New shows", page.tvTitle.getText().toString());
        assertEquals(View.GONE, page.loadingImage.getVisibility());
        BindingRecyclerViewAdapter<?> videos = (BindingRecyclerViewAdapter<?>) page.recyclerView.getAdapter();
        assertEquals(3, videos.getItemCount());
        assertEquals(104, ((SpecialDetailItemViewModel) videos.getAdapterItem(2)).entity.getVod_id());
    }

    @Test
    public void aSpecialWhoseVideosFailedToLoadCanStillBeCollected() throws Exception {
        TestDevice.startAsGuest();
        // With the server stopped, the video load fails and the retry view appears. Restarting on
        // 8787 before the tap lets the collect request through, showing that collecting does not
        // depend on a successful video load.
        AppServer.stop();
        SpecialDetailNewAt detail = Robolectric.buildActivity(SpecialDetailNewAt.class, new Intent().putExtra("CAU", 1)).setup().get();
        SpecialDetailNewBinding page = DataBindingUtil.findBinding(detail.findViewById(R.id.refresh_layout));
        waitFor(() -> page.tvRetry.getVisibility() == View.VISIBLE);
        AppServer.start(8787);
        page.ivCollect.performClick();
        // Collection is checked in the local CollectionDao under special id 1.
        waitFor(() -> CollectionDao.getInstance().isCollected(1));
        assertTrue(CollectionDao.getInstance().isCollected(1));
    }

    @Test
    public void aFailedPullToRefreshOfASpecialEndsTheRefresh() throws Exception {
        TestDevice.startAsGuest();
        SpecialDetailNewAt detail = Robolectric.buildActivity(SpecialDetailNewAt.class, new Intent().putExtra("CAU", 1)).setup().get();
        SpecialDetailNewBinding page = DataBindingUtil.findBinding(detail.findViewById(R.id.refresh_layout));
        waitFor(() -> page.recyclerView.getAdapter() != null && page.recyclerView.getAdapter().getItemCount() == 2);
        // The first load succeeds while the server is up. Stopping it afterwards makes the refresh
        // fail.
        AppServer.stop();
        page.refreshLayout.autoRefresh();
        // autoRefresh starts on the main looper, so the clock is advanced before waiting for the
        // failure. The two further seconds let the refresh finish so its state can return to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> page.tvRetry.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, page.refreshLayout.getState());
    }

    @Test
    public void theOlderSpecialDetailStopsLoadingOnARefusedAnswer() throws Exception {
        server.answerAllWith(10001);
        // The same refusal as above, on the older screen: the retry view must show and the loading
        // image must be hidden.
        SpecialDetailAt at = Robolectric.buildActivity(SpecialDetailAt.class, new Intent().putExtra("CAU", 2)).setup().get();
        SpecialDetailBinding page = DataBindingUtil.findBinding(at.findViewById(R.id.recycler_view));
        waitFor(() -> page.tvRetry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.loadingImage.getVisibility());
        assertEquals(View.VISIBLE, page.tvRetry.getVisibility());
    }
}
