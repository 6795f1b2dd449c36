/*
 * Covers the collections screen. A collection is first made through NewsApi. The list is then
 * found with shownList and its row tapped. A live short video must open its detail screen, while
 * an item marked deleted on the server must offer un-collecting through a dialog, after which the
 * list and the server both hold nothing. Server state changed by the second test is restored in a
 * finally block.
 */
package com.bralevo.news.mine;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bralevo.news.AppTest;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.CollectModel;
import com.bralevo.news.server.NewsServer;
import com.bralevo.news.ui.mine.MyCollectActivity;
import com.bralevo.news.ui.svideo.ShortVideoSingleDetailsActivity;
import com.dev.base.ResourceIds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collections: a live one opens its item, a taken-down one can be un-collected. */
public class MyCollectTest extends MineTestSupport {

    private static void collect(String type, String id) {
        SingleParams params = item(type, id);
        // The request is sent with op "2", and the server's answer must be "1" for the setup to
        // count.
        params.op = "2";
        assertEquals("1", AppTest.<String>call(c -> NewsApi.collect(params, c)));
    }

    @Test
    public void collectionOpensItsItem() {
        login("13912000201");
        // One collected short video gives one row, and tapping it must open the short-video detail
        // screen.
        collect("s_video", "302");
        FragmentActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView list = shownList(activity.getSupportFragmentManager());
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);

        assertEquals(ShortVideoSingleDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenDownCollectionIsUncollected() {
        login("13912000202");
        collect("news", "104");
        // NewsServer's deleted flag is shared state, so the finally block clears it even when an
        // assertion fails, leaving item 104 live for other tests.
        NewsServer.setDeleted("news", "104", true);
        try {
            FragmentActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
            RecyclerView list = shownList(activity.getSupportFragmentManager());
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            // Tapping a taken-down row shows the common confirm dialog instead of opening the
            // item.
            tapRow(list, 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("该资源已下架，是否取消收藏？",
                    ((TextView) dialog.findViewById(ResourceIds.id.dialog_common_txt_message)).getText().toString());
            click(dialog.findViewById(ResourceIds.id.dialog_common_btn_positive));

            // The row leaves the list, and the server's collect list must be empty as well.
            await(() -> list.getAdapter().getItemCount() == 0);
            CollectModel left = call(c -> NewsApi.fetchCollectList(new SingleParams(), c));
            assertTrue(left.data.isEmpty());
        } finally {
            NewsServer.setDeleted("news", "104", false);
        }
    }
}
