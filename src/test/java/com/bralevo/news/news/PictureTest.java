/*
 * Tests picture news and the picture viewer. open starts NewsPictureDetailsActivity from a bare
 * caller and returns it once the source label is shown, the sign that the pictures have loaded.
 * The tests then check the captions as pages turn, a collect while logged out, a share from a
 * screen whose article never loaded, and the page counter in BrowsePictureActivity.
 */
package com.bralevo.news.news;

import android.support.v4.view.ViewPager;

import com.bralevo.news.R;
import com.bralevo.news.ui.index.BrowsePictureActivity;
import com.bralevo.news.ui.mine.LoginActivity;
import com.bralevo.news.ui.news.NewsPictureDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Picture news (pictures with a caption each) and the picture viewer. */
public class PictureTest extends NewsAppTest {

    private static NewsPictureDetailsActivity open(String id) {
        NewsPictureDetailsActivity.start(caller(), id);
        NewsPictureDetailsActivity details = started(NewsPictureDetailsActivity.class);
        settle(() -> details.findViewById(R.id.news_picture_tv_source).isShown());
        return details;
    }

    @Test
    public void eachPictureShowsItsCaption() {
        NewsPictureDetailsActivity details = open("103");
        assertEquals("环球快讯", text(details, R.id.news_picture_tv_source));
        ViewPager pictures = details.findViewById(R.id.news_picture_details_vp_container);
        // Article 103 has three pictures; the caption follows the pager's current item, so page 2
        // shows the third caption.
        assertEquals(3, pictures.getAdapter().getCount());
        assertEquals("参赛队伍在调试机器人。", text(details, R.id.news_picture_details_tv_content));
        pictures.setCurrentItem(2);
        assertEquals("冠军队伍合影。", text(details, R.id.news_picture_details_tv_content));
        // The comment count comes in after the pictures, so it gets its own wait.
        settle(() -> "0条评论".equals(text(details, R.id.news_picture_details_tv_comment_count)));
    }

    @Test
    public void collectFromTheShareBoardAsksToLogInFirst() {
        NewsPictureDetailsActivity details = open("113");
        details.findViewById(R.id.base_title_img_right).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4); // 收藏
        // Logged out, collect shows the login toast and starts LoginActivity at once.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareBeforeThePicturesHaveLoadedDoesNothing() {
        NewsPictureDetailsActivity.start(caller(), "999");
        NewsPictureDetailsActivity details = started(NewsPictureDetailsActivity.class);
        // Id 999 never shows the source label, so the wait is only for the loading dialog to
        // close.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        details.findViewById(R.id.base_title_img_right).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 微信
        // Item 0 of the share board is the WeChat entry; with no pictures loaded it must start
        // nothing.
        assertNull(nextStarted());
    }

    @Test
    public void viewerStartsAtTheTappedPictureAndCountsPages() {
        String[] urls = {"http://127.0.0.1:" + port + "/img/ff0000.png", "http://127.0.0.1:" + port + "/img/00ff00.png",
                "http://127.0.0.1:" + port + "/img/0000ff.png"};
        // The start position is zero-based, so 2 is the third of the three URLs.
        BrowsePictureActivity.startAtPosition(caller(), urls, 2);
        BrowsePictureActivity viewer = started(BrowsePictureActivity.class);
        ViewPager pager = viewer.findViewById(R.id.browse_picture_vp_container);
        assertEquals(2, pager.getCurrentItem());
        // The label counts from one: index 2 of 3 shows "3/3", and index 0 shows "1/3".
        assertEquals("3/3", text(viewer, R.id.browse_picture_tv_position));
        pager.setCurrentItem(0);
        assertEquals("1/3", text(viewer, R.id.browse_picture_tv_position));
    }
}
