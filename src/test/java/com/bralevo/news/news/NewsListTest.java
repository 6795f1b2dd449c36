/*
 * Tests the home tab's news lists through the real MainActivity. loadedList switches the home
 * pager to a tab, takes that page's RecyclerFragment and holds until its BaseQuickAdapter holds
 * rows. rows returns the adapter's data list itself, so later size checks see paging and refresh
 * as they happen. The recommend page's header (banner, shortcuts) sits at adapter position 0, so a
 * data row n is adapter position n + 1. The last test binds NewsListAdapter directly to check that
 * a recycled multi-picture row is cleared.
 */
package com.bralevo.news.news;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bralevo.news.R;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.adapter.NewsListAdapter;
import com.bralevo.news.ui.news.NewsDetailsActivity;
import com.bralevo.news.ui.news.NewsPictureDetailsActivity;
import com.bralevo.news.ui.server.DiscountActivity;
import com.bralevo.news.ui.svideo.ShortVideoDetailsActivity;
import com.bralevo.news.ui.video.VideoDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.base.RecyclerFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The news lists on the home tab: the recommend page's header, the six row types, paging and pull to refresh. */
public class NewsListTest extends NewsAppTest {

    /** The list of a home-tab page once its first page has arrived. */
    private static RecyclerView loadedList(int tab) {
        ViewPager pager = homePager();
        pager.setCurrentItem(tab);
        // The page comes from the pager's adapter and is cast to RecyclerFragment; a tab whose
        // page is not a list fails here.
        RecyclerView list = ((RecyclerFragment) page(pager, tab)).getRecyclerView();
        settle(() -> rows(list).size() > 0);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<NewsItem> rows(RecyclerView list) {
        // An empty list stands in for a missing adapter, so a caller can keep polling the size
        // before the first page arrives.
        return list.getAdapter() == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    @Test
    public void recommendPageShowsBannerShortcutsStripAndEveryRowType() {
        RecyclerView list = loadedList(0);
        List<NewsItem> items = rows(list);
        // The first recommend page holds 21 rows and covers all six item types, 1 to 6; the
        // TreeSet sorts them, so its text is fixed.
        assertEquals(21, items.size());
        Set<Integer> types = new TreeSet<>();
        for (NewsItem item : items) {
            types.add(item.getItemType());
        }
        assertEquals("[1, 2, 3, 4, 5, 6]", types.toString());

        // the banner shows the server's banner news, newest first; a tap opens that article
        View banner = list.findViewById(R.id.ad_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ViewGroup bannerPager = banner.findViewById(R.id.auto_scroll_view_pager);
        // The banner pager's children are matched by content description, and the last child that
        // matches is kept as the one to tap.
        View first = null;
        for (int i = 0; i < bannerPager.getChildCount(); i++) {
            if ("周末去哪儿：城郊五个露营地".contentEquals(bannerPager.getChildAt(i).getContentDescription())) {
                first = bannerPager.getChildAt(i);
            }
        }
        first.performClick();
        Intent details = nextStarted();
        assertEquals(NewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // That banner entry opens article 120.
        assertEquals("120", details.getStringExtra("id"));

        // the shortcut tagged "0" opens the discounts
        ((ViewGroup) list.findViewById(R.id.news_header_gl_jelly_bean_parent)).getChildAt(0).performClick();
        assertEquals(DiscountActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the short-video strip sits where the server put it (row 3) and holds the server's short videos
        list.scrollToPosition(4);
        pass(100);
        RecyclerView strip = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.news_display_short_video_rv_content);
        assertEquals(5, strip.getAdapter().getItemCount());
        tapRow(strip, 1);
        Intent svideo = nextStarted();
        assertEquals(ShortVideoDetailsActivity.class.getName(), svideo.getComponent().getClassName());
    }

    @Test
    public void rowTapOpensTheScreenForItsType() {
        RecyclerView list = loadedList(0);
        // Data row 0 is at adapter position 1 because the header takes position 0.
        tapRow(list, 1); // row 0: plain news 120 (the header is adapter position 0)
        Intent intent = nextStarted();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("120", intent.getStringExtra("id"));
        tapRow(list, 2); // row 1: video 201
        assertEquals(VideoDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Adapter position 9 is data row 8; by the rows noted here, row 3 is the strip and row 8
        // is picture news 103.
        tapRow(list, 9); // row 8: picture news 103 (row 3 is the strip)
        intent = nextStarted();
        assertEquals(NewsPictureDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("103", intent.getStringExtra("id"));
    }

    @Test
    public void loadMoreStopsAfterTheLastPageAndPullRefreshStartsOver() {
        RecyclerView list = loadedList(0);
        List<NewsItem> items = rows(list);
        View banner = list.findViewById(R.id.ad_layout);
        list.scrollToPosition(items.size());
        // Scrolling to the end asks for the next page: 21 rows plus a second page of 10 gives 31.
        settle(() -> items.size() == 31);
        // the second page (10 of 20) was the last: scrolling to the end again asks for nothing more
        list.scrollToPosition(items.size());
        pass(1000);
        // After a full second of passing time the count must still be 31, so no third request was
        // made.
        assertEquals(31, items.size());
        assertEquals(View.VISIBLE, banner.getVisibility());

        list.scrollToPosition(0);
        pass(100);
        pull((View) list.getParent());
        // Pull to refresh replaces the list with the first page again, 21 rows; items is the
        // reference taken before, so this check holds only if the adapter keeps filling that same
        // list.
        settle(() -> items.size() == 21);
    }

    @Test
    public void categoryPageShorterThanAPageLoadsNoMore() {
        RecyclerView list = loadedList(4);
        List<NewsItem> items = rows(list);
        // Category tab 4 returns 8 rows, all with category_id "5"; a scroll to the end afterwards
        // must leave the count at 8.
        assertEquals(8, items.size());
        for (NewsItem item : items) {
            assertEquals("5", item.category_id);
        }
        list.scrollToPosition(items.size());
        pass(1000);
        assertEquals(8, items.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recycledMultiPictureRowShowsOnlyItsOwnPictures() {
        String img = "http://127.0.0.1:" + port + "/img/";
        RecyclerView.Adapter adapter = new NewsListAdapter(Arrays.asList(
                multiPicture(img + "ff0000.png," + img + "00ff00.png," + img + "0000ff.png"), multiPicture(img + "ff0000.png")));
        Activity screen = caller();
        FrameLayout frame = new FrameLayout(screen);
        screen.setContentView(frame);
        // View type 2 is the multi-picture layout, matching layout_id "2" in multiPicture; the
        // holder is created once and attached to a real frame so it can lay out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(frame, 2);
        frame.addView(row.itemView);
        ImageView third = row.itemView.findViewById(R.id.news_display_bottom_multi_img_pic03);
        // Binding item 0, with three pictures, fills the third image.
        adapter.bindViewHolder(row, 0);
        settle(() -> third.getDrawable() != null);
        // Binding item 1, with one picture, into the same holder works like recycling, and the
        // third image it left must now be empty.
        adapter.bindViewHolder(row, 1);
        assertNull(third.getDrawable());
    }

    private static NewsItem multiPicture(String pictures) {
        NewsItem item = new NewsItem();
        item.layout_id = "2";
        item.news_title = "三图新闻";
        item.news_picture = pictures;
        return item;
    }

    /** Drags the refresh layout down from its top and lets go. */
    private static void pull(View refresh) {
        // All events share one down time t; each event time is t plus an offset, so the gesture
        // runs over 900 ms.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // The drag starts at y 20, halfway across the view, and moves down in 20 pixel steps from
        // 40 to 800 before it is let go at 800.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 800; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
        pass(100);
    }
}
