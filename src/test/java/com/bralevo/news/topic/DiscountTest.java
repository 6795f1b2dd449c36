/*
 * Drives the main screen into the discount screen and checks that each category tab of its pager
 * shows its own list. The test starts the main activity and waits for the shortcut grid. It then
 * clicks the shortcut tagged "0" and takes the DiscountActivity it starts. A row on the first page
 * is checked, then the pager is moved to the second page to find that page's row.
 */
package com.bralevo.news.topic;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralevo.news.R;
import com.bralevo.news.ui.MainActivity;
import com.bralevo.news.ui.server.DiscountActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The discounts, opened from the "折扣" shortcut of the news tab: one list per discount category. */
public class DiscountTest extends ScreenTest {

    @Test
    public void eachCategoryTabListsItsOwnDiscounts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambda passed to await store the view it finds, since a
        // lambda can only capture effectively final locals.
        View[] shortcuts = new View[1];
        await(() -> (shortcuts[0] = main.findViewById(R.id.news_header_gl_jelly_bean_parent)) != null);
        shortcuts[0].findViewWithTag("0").performClick();
        DiscountActivity discounts = started(DiscountActivity.class);

        TabLayout tabs = discounts.findViewById(R.id.discount_title_content_ptl_tab);
        await(() -> tabs.getTabCount() == 2);
        assertEquals("美食", tabs.getTabAt(0).getText().toString());
        assertEquals("购物", tabs.getTabAt(1).getText().toString());
        View pages = discounts.findViewById(R.id.discount_vp_container);
        View row = row(pages, "老字号面馆午市八折");
        assertEquals("工作日11点至14点", ((TextView) row.findViewById(R.id.discount_item_tv_title2)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.discount_item_tv_hot).getVisibility());
        assertEquals(2, data(row).size());

        ((ViewPager) pages).setCurrentItem(1);
        View other = row(pages, "家电以旧换新补贴");
        assertEquals(2, data(other).size());
    }

    /** The items of the list that shows this row. */
    private static List<?> data(View row) {
        // Assumes the row's direct parent is a RecyclerView whose adapter is a BaseQuickAdapter;
        // if either is not so, the casts throw ClassCastException.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) row.getParent()).getAdapter()).getData();
    }
}
