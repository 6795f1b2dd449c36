/*
 * Tests BrowseRecordActivity, which shows one list per type in its fragment container. Records are
 * created by fetching item details through NewsApi while signed in. The screen is then built and
 * its visible list found through MineTestSupport's shownList. A record whose item the server marks
 * deleted offers a dialog that removes it. Server state set here is put back in finally, because
 * NewsServer is shared by the tests.
 */
package com.bralevo.news.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bralevo.news.AppTest;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.model.BrowseRecordModel;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.server.NewsServer;
import com.bralevo.news.ui.mine.BrowseRecordActivity;
import com.bralevo.news.ui.news.NewsDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.base.ResourceIds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse records: one list per type, a live record opens its item, a taken-down one can be deleted. */
public class BrowseRecordTest extends MineTestSupport {

    @Test
    public void recordsListedByTypeAndOpened() {
        login("13912000101");
        // Fetching a detail while signed in is what records the browse entry. One news and one
        // video entry give one row on each list.
        AppTest.<NewsItem>call(c -> NewsApi.fetchNewsDetail(item("news", "102"), c));
        AppTest.<NewsItem>call(c -> NewsApi.fetchVideoDetail(item("video", "202"), c));
        FragmentActivity activity = Robolectric.buildActivity(BrowseRecordActivity.class).setup().get();

        RecyclerView news = shownList(activity.getSupportFragmentManager());
        // The adapter is set and filled asynchronously, so both conditions are waited for.
        await(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 1);
        // A live record opens its news detail screen.
        tapRow(news, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), opened.getComponent().getClassName());

        click(activity, R.id.news_type_tab_tv_video);
        RecyclerView videos = shownList(activity.getSupportFragmentManager());
        // videos != news makes sure the list now shown belongs to the video page, not the news
        // list found before the switch.
        await(() -> videos != news && videos.getAdapter().getItemCount() == 1);
        assertEquals("video", ((NewsItem) ((BaseQuickAdapter) videos.getAdapter()).getData().get(0)).type);
    }

    @Test
    public void recreatedScreenShowsOneList() {
        login("13912000103");
        ActivityController<BrowseRecordActivity> controller = Robolectric.buildActivity(BrowseRecordActivity.class).setup();
        click(controller.get(), R.id.news_type_tab_tv_video);
        // Recreating after switching tabs must leave exactly one page in the container, not a
        // restored page plus a newly added one.
        controller.recreate();
        pass(10);
        assertEquals(1, pages(controller.get().getSupportFragmentManager(), R.id.browse_record_fl_container));
    }

    @Test
    public void takenDownRecordIsDeleted() {
        login("13912000102");
        AppTest.<NewsItem>call(c -> NewsApi.fetchNewsDetail(item("news", "103"), c));
        // Marked deleted after the record exists, so the list still shows it but opening it finds
        // the item gone.
        NewsServer.setDeleted("news", "103", true);
        try {
            FragmentActivity activity = Robolectric.buildActivity(BrowseRecordActivity.class).setup().get();
            RecyclerView news = shownList(activity.getSupportFragmentManager());
            await(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 1);
            tapRow(news, 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("该资源已下架，是否删除浏览记录？",
                    ((TextView) dialog.findViewById(ResourceIds.id.dialog_common_txt_message)).getText().toString());
            // Confirming deletes the record both on screen and on the server. The next call lists
            // all news records (null id) and finds none left.
            click(dialog.findViewById(ResourceIds.id.dialog_common_btn_positive));

            await(() -> news.getAdapter().getItemCount() == 0);
            BrowseRecordModel left = call(c -> NewsApi.fetchBrowseRecords(item("news", null), c));
            assertTrue(left.data.isEmpty());
        } finally {
            // Restores the item so later tests that read news 103 see it live.
            NewsServer.setDeleted("news", "103", false);
        }
    }
}
