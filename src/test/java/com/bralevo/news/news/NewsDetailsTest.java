/*
 * Drives NewsDetailsActivity as a user would: it is started from a bare caller, and the tests
 * click the follow button, the share board, the footer like, the comment bar and the recommended
 * rows. open returns the screen once the header title has text, so every later check runs against
 * a loaded article. The WebView's page-finished callback is fired by hand through its shadow,
 * since nothing loads the page in the test. State such as follow, like and collect is checked
 * twice: on the screen that set it, and on a fresh screen that has to read it back.
 */
package com.bralevo.news.news;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.bralevo.news.R;
import com.bralevo.news.ui.news.NewsDetailsActivity;
import com.bralevo.news.ui.news.NewsPictureDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news details screen: the article, follow, collect, like, share and the comment panel. */
public class NewsDetailsTest extends NewsAppTest {

    /** Opens the article as the lists do and waits for its detail. */
    private static NewsDetailsActivity open(String id) {
        // start is given the caller, and started then picks up the NewsDetailsActivity that start
        // launched, so the test holds the real screen and not just its intent.
        NewsDetailsActivity.start(caller(), id);
        NewsDetailsActivity details = started(NewsDetailsActivity.class);
        TextView title = details.findViewById(R.id.news_details_header_tv_title);
        // A non-empty title is the sign that the article detail has been bound; the recommend list
        // and the other header views are read only after this.
        settle(() -> title.getText().length() > 0);
        return details;
    }

    /** What the WebView reports once the article page has loaded. */
    private static void pageFinished(NewsDetailsActivity details) {
        WebView web = details.findViewById(R.id.news_details_wv_content);
        // The WebView client is called with the URL last loaded, as the platform would do once
        // loading ends; the pass afterwards lets the screen react before the test looks.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        pass(100);
    }

    @Test
    public void showsTheArticleOnceItsPageHasLoaded() {
        NewsDetailsActivity details = open("101");
        assertEquals("新一代手机芯片发布，功耗下降三成", ((TextView) details.findViewById(R.id.news_details_header_tv_title)).getText().toString());
        assertEquals("科技前沿", ((TextView) details.findViewById(R.id.news_details_header_tv_source)).getText().toString());
        assertEquals("2024-06-20 09:00:00", ((TextView) details.findViewById(R.id.news_details_header_tv_time)).getText().toString());
        RecyclerView recommend = details.findViewById(R.id.news_details_footer_rv_recommend_read);
        assertEquals(4, recommend.getAdapter().getItemCount());

        // the body waits behind the loading dialog until the page has finished
        WebView web = details.findViewById(R.id.news_details_wv_content);
        // The body URL is built from the local test server's port plus the article id, so article
        // 101 loads /Web/News/101.html.
        assertEquals("http://127.0.0.1:" + port + "/Web/News/101.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Before this call the loading dialog is showing; afterwards the content scroll view must
        // be visible and the dialog dismissed.
        pageFinished(details);
        assertEquals(View.VISIBLE, details.findViewById(R.id.news_details_sv_parent).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void followCollectAndLikeAreKeptAndShownOnReopen() {
        // Follow, collect and like all need a logged-in user; the logged-out case is covered
        // separately and gets a refusal toast.
        login("13900000101");
        NewsDetailsActivity details = open("104");
        Button follow = details.findViewById(R.id.news_details_header_btn_attention);
        follow.performClick();
        settle(() -> "已关注".contentEquals(follow.getText()));
        assertTrue(follow.isSelected());

        details.findViewById(R.id.base_title_img_right).performClick();
        // Item 4 of the share board is the collect entry; on reopen the same position is expected
        // to read as the cancel-collect text.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4); // 收藏
        settle(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        View footerLike = details.findViewById(R.id.news_detail_footer_img_like);
        footerLike.performClick();
        settle(() -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(footerLike.isSelected());
        // One like sets both like icons, the footer one and the one in the comment bar.
        assertTrue(details.findViewById(R.id.post_comment_img_like).isSelected());

        // a new screen reads the same states back from the server (three-in-one and fans)
        NewsDetailsActivity again = open("104");
        Button followAgain = again.findViewById(R.id.news_details_header_btn_attention);
        settle(() -> "已关注".contentEquals(followAgain.getText()));
        settle(() -> again.findViewById(R.id.news_detail_footer_img_like).isSelected());
        again.findViewById(R.id.base_title_img_right).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消收藏", board.getListView().getAdapter().getItem(4));
    }

    @Test
    public void followWhenLoggedOutShowsTheServerRefusal() {
        NewsDetailsActivity details = open("105");
        details.findViewById(R.id.news_details_header_btn_attention).performClick();
        // Logged out, the server's refusal arrives as a toast and the button keeps its unfollowed
        // text.
        settle(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", ((Button) details.findViewById(R.id.news_details_header_btn_attention)).getText().toString());
    }

    @Test
    public void shareToWeChatHandsTheLinkToTheShareSheet() {
        NewsDetailsActivity details = open("106");
        details.findViewById(R.id.news_details_footer_tv_share_wx).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("开源软件大会在本市举行") && text.contains("/Web/News/106.html"));
    }

    @Test
    public void articleThatFailedToLoadSharesNothingAndCollectAsksTheServer() {
        login("13900000109");
        NewsDetailsActivity.start(caller(), "999");
        NewsDetailsActivity details = started(NewsDetailsActivity.class);
        // Article 999 never produces a title, so open cannot be used; the test waits only for the
        // loading dialog to close.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());

        details.findViewById(R.id.news_details_footer_tv_share_wx).performClick();
        details.findViewById(R.id.news_details_header_btn_attention).performClick();
        // Neither the share click nor the follow click may start anything, since the article never
        // loaded; collect still goes to the server and gets the failure toast.
        assertNull(nextStarted());
        assertEquals("关注", ((Button) details.findViewById(R.id.news_details_header_btn_attention)).getText().toString());

        details.findViewById(R.id.base_title_img_right).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4); // 收藏
        settle(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentPanelOpensFromTheBarAndBackClosesItFirst() {
        NewsDetailsActivity details = open("107");
        View panel = details.findViewById(R.id.news_details_ll_comment_list_parent);
        assertEquals(View.GONE, panel.getVisibility());
        // The comment-count icon in the bar shows the panel that starts out gone.
        details.findViewById(R.id.post_comment_img_comment_count).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The first back only hides the panel and brings the comment bar back; only the second
        // back finishes the screen.
        details.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(details.isFinishing());
        assertEquals(View.VISIBLE, details.findViewById(R.id.post_comment_layout_show_parent).getVisibility());
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    @Test
    public void recommendedArticleReplacesTheScreenAndPictureNewsOpensTheViewer() {
        NewsDetailsActivity details = open("101");
        RecyclerView recommend = details.findViewById(R.id.news_details_footer_rv_recommend_read);
        pageFinished(details);
        // Adapter position 1 is article 103, a picture item, which opens the picture viewer and
        // leaves this screen open.
        tapRow(recommend, 1); // 103, picture news
        Intent picture = nextStarted();
        assertEquals(NewsPictureDetailsActivity.class.getName(), picture.getComponent().getClassName());
        assertFalse(details.isFinishing());
        // Position 0 is article 102, a plain article: a new details screen starts with id 102 and
        // this one finishes, so the new one takes its place.
        tapRow(recommend, 0); // 102
        Intent next = nextStarted();
        assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));
        assertTrue(details.isFinishing());
    }
}
