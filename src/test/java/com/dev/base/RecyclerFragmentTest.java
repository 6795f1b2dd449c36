/*
 * Checks paging in the base list screen through the app's real lists. To see which pages are
 * requested, the paging test attaches a java.util.logging Handler to OkHttp's logger and keeps the
 * "page=" part of every category-1 request body. It then scrolls to the end and counts the
 * adapter's rows. The handler is always removed in finally because the logger is static and shared
 * by later tests. The empty-answer test only waits for the empty view to appear.
 */
package com.dev.base;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralevo.news.AppTest;
import com.bralevo.news.R;
import com.bralevo.news.ui.MainActivity;
import com.bralevo.news.ui.mine.BrowseRecordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Paging of the base list screen, seen through the app's own lists against the server replacement. */
public class RecyclerFragmentTest extends AppTest {

    /** OkHttp's logger, which the app's body logging writes every request to. */
    private static final Logger HTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");

    @Test
    public void pagesLoadOnScrollUntilAShortPage() throws InterruptedException {
        // The recommended list of the home tab asks for category 1: 30 rows, so page 2 has 10.
        List<String> pagesAsked = Collections.synchronizedList(new ArrayList<>());
        // publish runs on OkHttp's threads, which is why pagesAsked is a synchronized list.
        Handler requests = new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getMessage().startsWith("category_id=1&page=")) {
                    // Keeps the second parameter, e.g. "category_id=1&page=2" gives "page=2".
                    pagesAsked.add(record.getMessage().split("&")[1]);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        HTTP_LOG.addHandler(requests);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager pager = main.findViewById(R.id.fragment_index_vp_container);
            await(() -> pager.getAdapter() != null);
            RecyclerFragment<?, ?> recommend = (RecyclerFragment<?, ?>) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
            RecyclerView list = recommend.getRecyclerView();
            // The adapter's live data list, so its size follows each load as it arrives.
            List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            // 20 rows and the short-video strip the server places among them.
            settle(() -> rows.size() == 21);
            assertEquals(Arrays.asList("page=1"), pagesAsked);

            // Scrolling to the last row triggers load-more; the 10 rows of page 2 raise 21 to 31.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle(() -> rows.size() == 31);
            assertEquals(Arrays.asList("page=1", "page=2"), pagesAsked);

            // Page 2 held 10 rows, fewer than the 20 of a full page, so reaching the end again
            // must not ask for page 3.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            for (int i = 0; i < 10; i++) {
                // Requests go out on OkHttp's threads, so real time passes too.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            // After about half a second of both looper and real time, there are still 31 rows and
            // no third request.
            assertEquals(31, rows.size());
            assertEquals(Arrays.asList("page=1", "page=2"), pagesAsked);
        } finally {
            HTTP_LOG.removeHandler(requests);
        }
    }

    @Test
    public void emptyAnswerShowsTheEmptyView() {
        // A new user has no browsing records.
        login("13957800801");
        BrowseRecordActivity records = Robolectric.buildActivity(BrowseRecordActivity.class).setup().get();
        View empty = records.findViewById(R.id.base_layout_empty);
        // The empty view is polled because the empty answer arrives asynchronously.
        settle(() -> empty.getVisibility() == View.VISIBLE);
    }
}
