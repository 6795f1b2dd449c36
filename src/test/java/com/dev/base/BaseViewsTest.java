/*
 * Tests two parts of the base UI. Names is a minimal ListFragment that answers refresh
 * synchronously with two strings and puts a header row above them. That lets the row-tap test
 * check that onItemClick gets the data position rather than the ListView position. The title bar
 * test rebinds MyCommentActivity's presenter and checks that the centre view is still the same
 * instance.
 */
package com.dev.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevo.news.AppTest;
import com.bralevo.news.ui.mine.MyCommentActivity;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.model.PageInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The base list screen's row taps and the title bar's binding. */
public class BaseViewsTest extends AppTest {

    /** A list with a header row above two names. */
    public static class Names extends ListFragment<List<String>, String> {
        /**
         * Each tap is recorded as position followed by item, e.g. "1乙".
         */
        final List<String> tapped = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void initView(View rootView) {
            super.initView(rootView);
            // The header is added after super.initView, which sets up the list, and it takes
            // ListView position 0.
            addHeaderView(new TextView(getContext()));
        }

        @Override
        protected void requestRefresh(PageInfo requestParams, ResponseCallback<List<String>> callback) {
            // The answer is delivered synchronously, so onRefresh fills the list before it
            // returns.
            callback.onSuccess(Arrays.asList("甲", "乙"));
        }

        /**
         * Load-more never answers, so only the refresh page exists.
         */
        @Override
        protected void requestLoadMore(PageInfo requestParams, ResponseCallback<List<String>> callback) {
        }

        @Override
        protected BaseAdapter createAdapter(List<String> items) {
            return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items);
        }

        @Override
        protected List<String> parseList(List<String> response) {
            return response;
        }

        @Override
        protected void onItemClick(String item, int position) {
            tapped.add(position + item);
        }
    }

    @Test
    public void rowTapBelowAHeaderReportsThatRow() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Names names = new Names();
        // commitNow creates the view synchronously, so onRefresh and findViewById work on the next
        // lines.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, names).commitNow();
        names.onRefresh();
        ListView list = names.getView().findViewById(R.id.base_list_view);
        // Position 0 is the header, which reports nothing; position 2 is the second name and is
        // reported as data index 1, so the list subtracts the one header (2 − 1 = 1, giving "1乙").
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 0);
        assertEquals(Arrays.asList("1乙"), names.tapped);
    }

    @Test
    public void titleBarBoundAgainKeepsItsCentreView() {
        MyCommentActivity screen = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        View centre = screen.findViewById(com.bralevo.news.R.id.my_comment_title_content_ptl_tab);
        // Showing the presenter binds the title bar again, and the centre view must be the same
        // object afterwards.
        screen.getPresenter().show();
        assertEquals(centre, screen.findViewById(com.bralevo.news.R.id.my_comment_title_content_ptl_tab));
    }
}
