/*
 * Drives VideoDetailsActivity under Robolectric against the server replacement. Each test opens
 * the screen from an Intent that carries only an "id" extra, and most wait until the author name
 * is filled in before acting on it. Play reports are checked relative to the play count read back
 * from the server just before the click, so earlier plays of the same item do not matter. Follow
 * and collect tests log in first, then check the follow button's label and selected state, the
 * fans text and the latest toast. The logged-out test instead expects LoginActivity to be the next
 * activity started.
 */
package com.bralevo.news.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bralevo.news.R;
import com.bralevo.news.ui.mine.LoginActivity;
import com.bralevo.news.ui.video.VideoDetailsActivity;
import com.bralevo.news.ui.view.KoalaListVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VideoDetailsActivity: the video fetched by id, its play report, follow, collect through the share board, and Back.
 */
public class VideoDetailsTest extends VideoTestSupport {

    @Test
    public void openedByIdShowsTheVideoAndReportsItsPlay() {
        VideoDetailsActivity details = open("203");
        assertEquals("环球快讯", text(details.findViewById(android.R.id.content), R.id.video_details_txt_author_name));
        // Only the shape of the fans text is checked here (digits followed by "粉丝"), not its
        // value.
        assertTrue(text(details.findViewById(android.R.id.content), R.id.video_details_txt_author_fans_number).matches("\\d+粉丝"));
        KoalaListVideoPlayer player = details.findViewById(R.id.video_details_view_player);
        // The player's menu is shown only once an item has loaded; the unknown-id test expects it
        // GONE.
        assertEquals(View.VISIBLE, player.getMenu().getVisibility());
        // The count is read before the click, so the await below needs exactly one more play
        // whatever earlier tests did.
        int plays = playCount("video", "203");

        startButton(player).performClick();
        // The report reaches the server asynchronously, so the test polls the detail until the
        // count has risen.
        await(() -> playCount("video", "203") == plays + 1);
    }

    @Test
    public void followDoesNothingWhenTheVideoFailedToLoad() {
        login("13900110009");
        // This bypasses open() because the author name never fills for a failed load, so open()'s
        // wait would never end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("id", "299");
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        // Waits for the loading dialog to be dismissed, which marks the end of the failed fetch.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        Button follow = details.findViewById(R.id.video_details_btn_author_attention);
        // The label is captured so that the click's lack of effect shows as unchanged text.
        String label = follow.getText().toString();
        follow.performClick();
        assertEquals(label, follow.getText().toString());
    }

    @Test
    public void followTogglesTheAuthorAndItsFansCount() {
        login("13900110001");
        VideoDetailsActivity details = open("204");
        Button follow = details.findViewById(R.id.video_details_btn_author_attention);
        View content = details.findViewById(android.R.id.content);
        // Strips the suffix to get a number, e.g. "12粉丝" gives 12, so after following the text
        // must read "13粉丝".
        int fans = Integer.parseInt(text(content, R.id.video_details_txt_author_fans_number).replace("粉丝", ""));

        follow.performClick();
        await(() -> "已关注".contentEquals(follow.getText()));
        assertTrue(follow.isSelected());
        assertEquals((fans + 1) + "粉丝", text(content, R.id.video_details_txt_author_fans_number));
        // A second screen for item 206 also shows "已关注", so follow state belongs to the author and
        // comes back from the server rather than staying on one screen.
        Button sameAuthor = open("206").findViewById(R.id.video_details_btn_author_attention);
        await(() -> "已关注".contentEquals(sameAuthor.getText()));

        // The second click unfollows, and the label, selected state and fans count return to their
        // starting values.
        follow.performClick();
        await(() -> "关注".contentEquals(follow.getText()));
        assertFalse(follow.isSelected());
        assertEquals(fans + "粉丝", text(content, R.id.video_details_txt_author_fans_number));
    }

    @Test
    public void collectFromTheShareBoardTogglesWithTheServer() {
        login("13900110002");
        VideoDetailsActivity details = open("205");
        KoalaListVideoPlayer player = details.findViewById(R.id.video_details_view_player);

        // The menu opens the share board, and collect is always its last entry.
        player.getMenu().performClick();
        clickLastItem("收藏");
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        player.getMenu().performClick();
        // Once collected, the same last entry reads "取消收藏", so the board reflects the current
        // collect state.
        clickLastItem("取消收藏");
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentBarSharesTheVideo() {
        assertCommentBarShares(open("202"), "街头魔术表演", "/Web/Share/video-202.html");
    }

    @Test
    public void unknownIdLeavesTheScreenWithoutVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("id", "999");
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        // The loading dialog shown for the fetch goes away with the failed answer.
        await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // No item arrived, so the author name stays empty.
        assertEquals("", text(details.findViewById(android.R.id.content), R.id.video_details_txt_author_name));
        assertEquals(View.GONE, ((KoalaListVideoPlayer) details.findViewById(R.id.video_details_view_player)).getMenu().getVisibility());
    }

    @Test
    public void followAndCollectAskForLoginWhenLoggedOut() {
        // No login happens here, so both actions must route to the login screen.
        VideoDetailsActivity details = open("206");
        details.findViewById(R.id.video_details_btn_author_attention).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ((KoalaListVideoPlayer) details.findViewById(R.id.video_details_view_player)).getMenu().performClick();
        // getNextStartedActivity consumes each start, so the assertion below sees the start caused
        // by collect, not the one caused by follow.
        clickLastItem("收藏");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesFullScreenBeforeThePlayerBackCloses() {
        VideoDetailsActivity details = open("201");
        KoalaListVideoPlayer player = details.findViewById(R.id.video_details_view_player);
        ViewGroup content = details.findViewById(android.R.id.content);
        // Full screen adds exactly one view to the content frame, and leaving it removes that view
        // again.
        int children = content.getChildCount();
        player.getFullscreenButton().performClick();
        assertEquals(children + 1, content.getChildCount());

        details.onBackPressed();
        assertEquals(children, content.getChildCount());
        // The first Back only leaves full screen and keeps the activity open.
        assertFalse(details.isFinishing());

        // The player's own back button is what finishes the screen.
        player.getBackButton().performClick();
        assertTrue(details.isFinishing());
    }

    /** Opens the details as WebLinkActivity does (startWithId) and waits for the fetched item. */
    private static VideoDetailsActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("id", id);
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        // A non-empty author name is the sign that the fetched item has been bound.
        await(() -> !text(details.findViewById(android.R.id.content), R.id.video_details_txt_author_name).isEmpty());
        return details;
    }

    private static void clickLastItem(String label) {
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The last index is the count minus one, e.g. a board of 3 entries clicks index 2.
        int last = board.getListView().getCount() - 1;
        // The label is checked before clicking, so a reordered board fails here instead of
        // triggering a different action.
        assertEquals(label, board.getListView().getAdapter().getItem(last).toString());
        shadowOf(board).clickOnItem(last);
    }
}
