/*
 * Tests the banner. AdViewPagerLayout should still page far along its looping pager after its
 * items are replaced while the indicators are hidden. AutoScrollViewPager in cycle border mode
 * should jump from the first page to the last on a drag past the border, but not on a tap. Pages
 * are blank Views built by pages, and each test stops its pager at the end.
 */
package com.dev.base.view.autopager;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.bralevo.news.AppTest;
import com.dev.base.ResourceIds;
import com.dev.base.view.autopager.model.AdItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The banner: its looping pager, the page indicators and the cycle border mode. */
public class BannerTest extends AppTest {

    private static List<AdItem> pages(int count) {
        List<AdItem> pages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each AdItem is the View constructor reference, so every page is a blank View.
            pages.add(View::new);
        }
        return pages;
    }

    @Test
    public void itemsSetWhileTheIndicatorsAreHiddenPageThrough() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AdViewPagerLayout banner = new AdViewPagerLayout(screen);
        screen.setContentView(banner);
        banner.setItems(pages(2));
        banner.setIndicatorVisible(false);
        // Items are replaced after the indicators have been hidden, which is the case under test.
        banner.setItems(pages(5));
        ViewPager pager = banner.findViewById(ResourceIds.id.auto_scroll_view_pager);
        // Page 503 is accepted even though there are only 5 items, because the pager loops over
        // them.
        pager.setCurrentItem(503);
        assertEquals(503, pager.getCurrentItem());
        banner.destroy();
    }

    @Test
    public void cycleModeJumpsOnADragPastTheFirstPageButNotOnATap() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollViewPager pager = new AutoScrollViewPager(screen);
        screen.setContentView(pager);
        pager.setAdapter(new AdViewPagerAdapter(pages(3)));
        pager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
        pass(10);
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Down and up at the same point form a tap, which must not jump from page 0.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(0, pager.getCurrentItem());

        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Dragging 100px to the right on page 0 goes past the first page, so cycle mode jumps to
        // the last page (index 2 of 3).
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_MOVE, 200, 100, 0));
        assertEquals(2, pager.getCurrentItem());
        pager.terminate();
    }
}
