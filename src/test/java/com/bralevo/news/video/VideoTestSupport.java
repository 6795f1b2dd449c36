/*
 * Helpers shared by the video tests: finding the channel list that is currently on screen, finding
 * a player's start button, checking the share sent from the comment bar, and reading an item's
 * play count from the server detail that the app itself uses.
 */
package com.bralevo.news.video;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralevo.news.AppTest;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.NewsItem;

import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the video tests share: reading the screens, the play count the app reads back */
abstract class VideoTestSupport extends AppTest {

    static RecyclerView visibleList(Fragment pager) {
        // Returns the first child fragment whose user-visible hint is set and whose view exists,
        // or null if there is none yet, so callers poll it.
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.base_recycle_view);
            }
        }
        return null;
    }

    /** The player's start button: its one ImageView child. */
    static View startButton(ViewGroup player) {
        // Only direct children are scanned, and the first ImageView found is taken as the start
        // button.
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof ImageView) {
                return player.getChildAt(i);
            }
        }
        throw new AssertionError("no start button");
    }

    /** Shares to 微信 from the comment bar's share icon and checks the title and link that the share sheet gets. */
    static void assertCommentBarShares(Activity activity, String title, String link) {
        activity.findViewById(R.id.post_comment_img_relay).performClick();
        // Item 0 of the share board is the share target the test checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The started activity is a chooser, and the send Intent is inside it under EXTRA_INTENT.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is only required to contain the link, because it can carry more than the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));
    }

    /** The play count the app reads in an item's detail (video: Video/getDetail, s_video: SVideo/getDetail). */
    static int playCount(String type, String id) {
        SingleParams params = new SingleParams();
        params.id = id;
        // call turns the callback API into a returned value, the NewsItem that the fetch delivers.
        NewsItem item = call(callback -> {
            // Any type other than "video" goes to the short-video detail.
            if ("video".equals(type)) {
                NewsApi.fetchVideoDetail(params, callback);
            } else {
                NewsApi.fetchShortVideoDetail(params, callback);
            }
        });
        assertNotNull(item.play_count);
        // play_count arrives as a string, so it is parsed; a non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(item.play_count);
    }
}
