/*
 * Tests SearchActivity through its keyword box. open launches it from a bare caller and returns
 * once the hot-news block is shown. search types a keyword and sends the IME search action, just
 * as the keyboard would. rows returns a result fragment's adapter data list itself, so a reference
 * taken once also sees later searches. The tests cover the tabbed results for all types, a search
 * within one type, the empty keyword, the history tags and the hot news, and how back steps out of
 * results before it closes the screen.
 */
package com.bralevo.news.news;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.news.R;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.index.SearchActivity;
import com.bralevo.news.ui.news.NewsDetailsActivity;
import com.bralevo.news.ui.news.NewsListSearchFragment;
import com.bralevo.news.ui.svideo.ShortVideoListSearchFragment;
import com.bralevo.news.ui.video.VideoListSearchFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.base.RecyclerFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search: history and hot news, keyword search across the categories or within one type, and the empty keyword. */
public class SearchTest extends NewsAppTest {

    private static SearchActivity open() {
        SearchActivity.launch(caller());
        SearchActivity search = started(SearchActivity.class);
        settle(() -> search.findViewById(R.id.search_rl_hot_news_parent).isShown());
        return search;
    }

    private static void search(SearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.search_et_input_keyword);
        input.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH runs the same path as pressing search on the
        // keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @SuppressWarnings("unchecked")
    private static List<NewsItem> rows(Fragment list) {
        RecyclerView rv = ((RecyclerFragment) list).getRecyclerView();
        return rv.getAdapter() == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter) rv.getAdapter()).getData();
    }

    private static ViewPager resultPager(SearchActivity search) {
        return search.findViewById(R.id.search_result_vp_container);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keywordSearchShowsNewsVideoAndShortVideoResultTabs() {
        SearchActivity search = open();
        search(search, "图集");
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_fl_result_container).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.base_title_img_left).getVisibility());
        ViewPager pager = resultPager(search);
        // The result pager holds 8 tabs; the first three are the news, video and short-video
        // result fragments.
        settle(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 8);
        // each category name shows whole on one line, in a row that scrolls
        TabLayout tabs = search.findViewById(R.id.search_result_layout_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            String name = tabs.getTabAt(i).getText().toString();
            settle(() -> find(tabs, name) != null);
            // Each tab name must fit on one line; with 8 of them the tab strip can scroll to the
            // right, as checked after the loop.
            assertEquals(name, 1, find(tabs, name).getLineCount());
        }
        assertTrue(tabs.canScrollHorizontally(1));
        assertTrue(page(pager, 0) instanceof NewsListSearchFragment);
        assertTrue(page(pager, 1) instanceof VideoListSearchFragment);
        assertTrue(page(pager, 2) instanceof ShortVideoListSearchFragment);
        List<NewsItem> news = rows(page(pager, 0));
        // The keyword "图集" matches 2 news rows, and the first of them is checked by title.
        settle(() -> news.size() == 2);
        assertEquals("图集：机器人大赛现场", news.get(0).news_title);

        // a later search re-runs the same tabs with the new keyword
        search(search, "马拉松");
        // news is the list taken for the first search, so this wait holds only if the second
        // search refills that same list with its single match.
        settle(() -> news.size() == 1 && "城市马拉松报名今日开启".equals(news.get(0).news_title));
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity search = open();
        search(search, "");
        assertEquals("请输入您要搜索的关键词", ShadowToast.getTextOfLatestToast());
        // The empty keyword gets a toast, and the results container stays gone.
        assertEquals(View.GONE, search.findViewById(R.id.search_fl_result_container).getVisibility());
    }

    @Test
    public void historyAndHotNewsShowAndCanBeTapped() {
        // The history entry is tied to this login; the first screen's search of "马拉松" records it,
        // and the second screen reads it back as one tag.
        login("13900000201");
        SearchActivity first = open();
        search(first, "马拉松");
        ViewPager pager = resultPager(first);
        settle(() -> pager.getAdapter() != null && rows(page(pager, 0)).size() == 1);
        SearchActivity search = open();
        ViewGroup tags = search.findViewById(R.id.search_tfl_history_content);
        assertEquals(1, tags.getChildCount());
        assertEquals("马拉松", ((TextView) tags.getChildAt(0)).getText().toString());
        RecyclerView hot = search.findViewById(R.id.search_rv_hot_news_content);
        // The hot-news list shows 5 rows.
        assertEquals(5, hot.getAdapter().getItemCount());

        // Tapping a history tag puts its text back into the input and shows the results.
        tags.getChildAt(0).performClick();
        assertEquals("马拉松", ((EditText) search.findViewById(R.id.search_et_input_keyword)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_fl_result_container).getVisibility());

        // Back first closes the results, so the hot-news list is in reach again; its first row
        // opens article 101.
        search.onBackPressed();
        tapRow(hot, 0); // the most read news
        NewsDetailsActivity details = started(NewsDetailsActivity.class);
        assertEquals("101", details.getIntent().getStringExtra("id"));
    }

    @Test
    public void singleTypeSearchAndBackReturnsToTheStart() {
        SearchActivity search = open();
        // Picking the news type changes the hint, and a search then shows a single result list
        // under its own title, not the tabs.
        search.findViewById(R.id.search_tv_type_news).performClick();
        EditText input = search.findViewById(R.id.search_et_input_keyword);
        assertEquals("搜索新闻", input.getHint().toString());
        search(search, "图集");
        assertEquals("相关新闻", ((TextView) search.findViewById(R.id.search_result_tv_single_title)).getText().toString());
        pass(100);
        // The single list is a child fragment of the result fragment, found through its container
        // id.
        Fragment single = search.getSupportFragmentManager().findFragmentById(R.id.search_fl_result_container)
                .getChildFragmentManager().findFragmentById(R.id.search_result_fl_single_content);
        List<NewsItem> news = rows(single);
        settle(() -> news.size() == 2);

        // The first back leaves the single-type search: the hint goes back to the general one, the
        // results are hidden and the screen stays open; only the second back finishes it.
        search.onBackPressed();
        assertEquals("搜索关键词试试", input.getHint().toString());
        assertEquals(View.GONE, search.findViewById(R.id.search_fl_result_container).getVisibility());
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }
}
