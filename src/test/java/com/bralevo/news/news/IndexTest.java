/*
 * Covers the home tab built by NewsAppTest's homePager and homeTab helpers. Server categories must
 * turn into eight pager tabs, each page holding the fragment type for its position. The title
 * bar's left icon must open search. The right icon must show a popup whose photo entry closes it
 * and opens the photo post screen. Started activities are read from the application's shadow.
 */
package com.bralevo.news.news;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.bralevo.news.R;
import com.bralevo.news.ui.index.IssuedByPhotoActivity;
import com.bralevo.news.ui.index.SearchActivity;
import com.bralevo.news.ui.news.NewsListFragment;
import com.bralevo.news.ui.news.NewsListRecommendFragment;
import com.bralevo.news.ui.server.DiscountListFragment;
import com.bralevo.news.ui.svideo.ShortVideoListFragment;
import com.bralevo.news.ui.video.VideoListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: categories from the server as pager tabs, and the title bar's search and publish buttons. */
public class IndexTest extends NewsAppTest {

    @Test
    public void categoriesBecomeTabsWithTheirOwnLists() {
        ViewPager pager = homePager();
        TabLayout tabs = ((View) pager.getParent()).findViewById(R.id.fragment_index_layout_tab);
        // The server's categories give eight tabs. Positions 0 to 3 each get their own fragment
        // type.
        assertEquals(8, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("科技", tabs.getTabAt(4).getText().toString());
        assertTrue(page(pager, 0) instanceof NewsListRecommendFragment);
        assertTrue(page(pager, 1) instanceof VideoListFragment);
        assertTrue(page(pager, 2) instanceof ShortVideoListFragment);
        assertTrue(page(pager, 3) instanceof DiscountListFragment);
        // Position 4 must be exactly NewsListFragment, not a subclass, and must carry channel_id
        // "5" in its arguments.
        assertEquals(NewsListFragment.class, page(pager, 4).getClass());
        assertEquals("5", page(pager, 4).getArguments().getString("channel_id"));
    }

    @Test
    public void searchIconOpensSearch() {
        View home = homeTab();
        // The search start is read from the application's shadow, not from an activity's.
        home.findViewById(R.id.base_title_img_left).performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreButtonPopupLeadsToPhotoPost() {
        View home = homeTab();
        // The right title icon shows a popup; its photo entry must close the popup and then start
        // IssuedByPhotoActivity.
        home.findViewById(R.id.base_title_img_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.more_action_tv_photo).performClick();
        assertFalse(popup.isShowing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IssuedByPhotoActivity.class.getName(), next.getComponent().getClassName());
    }
}
