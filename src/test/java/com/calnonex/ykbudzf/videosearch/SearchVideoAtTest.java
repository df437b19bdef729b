/*
 * Robolectric tests for the search screen SearchVideoAt, run under a TestServer rule. open()
 * builds the activity and returns its data binding. The tests then type into etSearch, press
 * tvSearch, and use waitFor for the asynchronous answers. The first test follows a search end to
 * end: hot-rank tabs, a blank query that is ignored, results with the word highlighted, a tap that
 * opens DetailAt, and the word shown in history on a second open. The second stops AppServer to
 * make the search fail, then restarts it and checks that retrying lists results.
 */
package com.calnonex.ykbudzf.videosearch;

import static app.api.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.api.TestDevice;
import app.api.TestServer;
import app.ui.binding.SearchVideoBinding;
import com.calnonex.jzlxgslznmb.BookSearchStyleSpan;
import com.calnonex.ykbudzf.videodetail.DetailAt;
import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.AppServer;


@RunWith(RobolectricTestRunner.class)
public class SearchVideoAtTest {
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Each call builds a new activity. The second open in the first test reads the history that
     * the first screen stored.
     */
    private static SearchVideoBinding open() {
        SearchVideoAt screen = Robolectric.buildActivity(SearchVideoAt.class).setup().get();
        return DataBindingUtil.findBinding(screen.findViewById(R.id.et_search));
    }

    @Test
    public void searchesAWordListsTheResultsAndKeepsTheWordInTheHistory() throws Exception {
        SearchVideoBinding binding = open();
        // The hot-search rank: one tab per rank block of the server.
        waitFor(() -> binding.tabHot.getTabCount() == 2);
        assertEquals("Hot now", binding.tabHot.getTabAt(0).getText().toString());
        // History stays hidden until a word has been searched.
        assertEquals(View.GONE, binding.llHistory.getVisibility());

        // A blank search only asks for a word: no results, nothing stored.
        binding.etSearch.setText("  ");
        binding.tvSearch.performClick();
        assertEquals(View.GONE, binding.flResult.getVisibility());
        assertEquals(View.GONE, binding.llHistory.getVisibility());

        binding.etSearch.setText("harbour");
        binding.tvSearch.performClick();
        RecyclerView results = binding.rvResult;
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, binding.flResult.getVisibility());
        // Exact measure specs and a 1080 by 1920 layout make the recycler view bind its visible
        // rows, so they can be scanned for the title.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < results.getChildCount(); i++) {
            TextView title = results.getChildAt(i).findViewById(R.id.tv_title);
            if (title.getText().toString().equals("Harbour Lights")) {
                row = results.getChildAt(i);
                // The searched word is highlighted in the title.
                Spanned text = (Spanned) title.getText();
                BookSearchStyleSpan[] hits = text.getSpans(0, text.length(), BookSearchStyleSpan.class);
                assertEquals(1, hits.length);
                assertEquals(0, text.getSpanStart(hits[0]));
                // The span covers 0 to 7, the seven letters of "Harbour". So the lower-case query
                // "harbour" matches the capitalised title.
                assertEquals(7, text.getSpanEnd(hits[0]));
            }
        }
        assertTrue(row != null);
        row.performClick();
        // Idling runs the row's click handling so the started activity gets recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(DetailAt.class.getName(),
                shadowOf((android.app.Activity) binding.getRoot().getContext()).getNextStartedActivity().getComponent().getClassName());

        // The next time the screen opens, its history shows the word.
        SearchVideoBinding again = open();
        assertEquals(View.VISIBLE, again.llHistory.getVisibility());
        // There is exactly one history entry, because the blank search added none.
        assertEquals(1, again.llHistoryWords.getChildCount());
        assertEquals("harbour", ((TextView) again.llHistoryWords.getChildAt(0)).getText().toString());
    }

    @Test
    public void retryAfterAFailedSearchListsTheResults() throws Exception {
        SearchVideoBinding binding = open();
        // With the server stopped, the search request fails, which is what makes tvRetry show.
        AppServer.stop();
        binding.etSearch.setText("harbour");
        binding.tvSearch.performClick();
        waitFor(() -> binding.tvRetry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.tvRetry.getVisibility());
        // The server is restarted on the same port so the retried request can reach it.
        AppServer.start(8787);
        binding.tvRetry.performClick();
        waitFor(() -> binding.rvResult.getAdapter() != null && binding.rvResult.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, binding.tvRetry.getVisibility());
        assertTrue(binding.rvResult.getAdapter().getItemCount() > 0);
    }
}
