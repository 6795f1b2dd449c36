/*
 * Tests the comment bar of NewsDetailsActivity and ReplyCommentActivity against the test server
 * through AppTest's helpers (login, post, row, await, text, find). Each test uses its own phone
 * number and mostly its own news id so that comments from one test do not land in another's list.
 * publish seeds comments through NewsApi without the UI, for cases needing another author or many
 * comments.
 */
package com.bralevo.news.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bralevo.news.AppConstants;
import com.bralevo.news.AppTest;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.PublishCommentParams;
import com.bralevo.news.model.PublishModel;
import com.bralevo.news.ui.comment.ReplyCommentActivity;
import com.bralevo.news.ui.mine.LoginActivity;
import com.bralevo.news.ui.news.NewsDetailsActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments on a news item: posted from the detail screen's comment bar, listed page by page, replied to, liked and
 * deleted.
 */
public class CommentTest extends AppTest {

    @Test
    public void postedCommentIsListed() {
        login("13900010001");
        Activity details = openNews("104");
        post(details, "写得很好 10001");
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        View row = row(details, "写得很好 10001");
        // A fresh comment has no likes. Its delete link shows because it belongs to the signed-in
        // poster.
        assertEquals("0", text(row, R.id.comment_list_tv_like_number));
        assertEquals(View.VISIBLE, row.findViewById(R.id.comment_list_tv_delete).getVisibility());
        assertEquals("", ((EditText) details.findViewById(R.id.post_comment_et_input)).getText().toString());
    }

    @Test
    public void emptyCommentIsRefused() {
        login("13900010002");
        Activity details = openNews("104");
        post(details, "");
        // The empty input is refused on the device without waiting, so the toast is already there.
        assertEquals("请填写您的评论", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        login("13900010003");
        publish("105", "先到一步 10003");
        // The comment is published while still signed in. The session is removed only afterwards,
        // so the screen opens signed out with a row to tap.
        Hawk.delete(AppConstants.SESSION_ID_KEY);
        Activity details = openNews("105");
        // Comments not posted from this screen are reached by tapping the comment-count icon
        // first, as in the other seeded tests.
        details.findViewById(R.id.post_comment_img_comment_count).performClick();
        View row = row(details, "先到一步 10003");

        row.findViewById(R.id.comment_list_ll_like_parent).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The like is refused before any request, so the count stays 0.
        assertEquals("0", text(row, R.id.comment_list_tv_like_number));

        post(details, "没登录 10003");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void commentsComePageByPage() {
        login("13900010004");
        // 21 comments is one more than the first page of 20 (checked below). Newest first, page
        // one holds 21 down to 2, and "-1" only appears after the next page loads.
        for (int i = 1; i <= 21; i++) {
            publish("106", "分页 10004-" + i);
        }
        Activity details = openNews("106");
        details.findViewById(R.id.post_comment_img_comment_count).performClick();
        row(details, "分页 10004-21");
        RecyclerView list = details.findViewById(R.id.base_recycle_view);
        assertEquals(20, list.getAdapter().getItemCount());

        list.scrollToPosition(19);
        row(details, "分页 10004-2");
        await(() -> {
            // Each check idles the main looper 20 ms so the load-more started by scrolling to the
            // last row can run and deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getAdapter().getItemCount() > 20;
        });
        list.scrollToPosition(20);
        row(details, "分页 10004-1");
    }

    @Test
    public void replyIsListedUnderItsComment() {
        login("13900010005");
        Activity details = openNews("107");
        post(details, "有人回复吗 10005");
        row(details, "有人回复吗 10005").findViewById(R.id.comment_list_txt_reply).performClick();
        Activity reply = started(ReplyCommentActivity.class);
        // A comment without replies opens the reply screen on its empty state.
        assertNotNull(find(reply.getWindow().getDecorView(), "暂无回复"));

        ((EditText) reply.findViewById(R.id.post_comment_et_input)).setText("我来回复 10005");
        reply.findViewById(R.id.post_comment_tv_publish).performClick();
        View replyRow = row(reply, "我来回复 10005");
        // Reply rows have no reply link of their own, so replies do not nest.
        assertEquals(View.GONE, replyRow.findViewById(R.id.comment_list_txt_reply).getVisibility());

        View commentRow = row(details, "有人回复吗 10005");
        // The comment row's reply link turns into the count, for example "1回复", once the reply is
        // known. Reopening then lists the reply under a "1条回复" header.
        await(() -> "1回复".equals(text(commentRow, R.id.comment_list_txt_reply)));
        commentRow.findViewById(R.id.comment_list_txt_reply).performClick();
        Activity again = started(ReplyCommentActivity.class);
        row(again, "我来回复 10005");
        assertNotNull(find(again.getWindow().getDecorView(), "1条回复"));
    }

    @Test
    public void likeToggles() {
        login("13900010006");
        Activity details = openNews("108");
        post(details, "点个赞 10006");
        View row = row(details, "点个赞 10006");
        View like = row.findViewById(R.id.comment_list_ll_like_parent);

        // The first tap likes the comment (count 1, selected) and the second undoes it. Each is
        // confirmed by its own toast before the row is read.
        like.performClick();
        await(() -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(row, R.id.comment_list_tv_like_number));
        assertTrue(like.isSelected());

        like.performClick();
        await(() -> "取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(row, R.id.comment_list_tv_like_number));
        assertFalse(like.isSelected());
    }

    @Test
    public void onlyOwnCommentIsDeleted() {
        login("13900010007");
        // Signing in as another number makes the seeded comment someone else's, so its delete link
        // must be GONE.
        publish("109", "别人的 10007");
        login("13900010008");
        Activity details = openNews("109");
        details.findViewById(R.id.post_comment_img_comment_count).performClick();
        assertEquals(View.GONE, row(details, "别人的 10007").findViewById(R.id.comment_list_tv_delete).getVisibility());

        post(details, "我自己的 10008");
        row(details, "我自己的 10008").findViewById(R.id.comment_list_tv_delete).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, 500 ms more lets the row's removal finish before checking that
        // it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(find(details.getWindow().getDecorView(), "我自己的 10008"));
    }

    @Test
    public void failedDeleteShowsTheServerMessage() {
        login("13900010009");
        Activity first = openNews("110");
        post(first, "删两次 10009");
        View firstRow = row(first, "删两次 10009");
        // A second detail screen on the same news item keeps its own copy of the row. Once the
        // first screen deletes it, the second screen's delete reaches the server for a comment
        // that no longer exists.
        Activity second = openNews("110");
        second.findViewById(R.id.post_comment_img_comment_count).performClick();
        View secondRow = row(second, "删两次 10009");

        firstRow.findViewById(R.id.comment_list_tv_delete).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        secondRow.findViewById(R.id.comment_list_tv_delete).performClick();
        await(() -> "评论不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        // A failed delete leaves the row in the list.
        row(second, "删两次 10009");
    }

    private static Activity openNews(String id) {
        // The news id travels as the string extra "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
    }

    /** Posts a news comment as the signed-in user straight through NewsApi (test data). */
    private static void publish(String newsId, String content) {
        PublishCommentParams params = new PublishCommentParams();
        params.id = newsId;
        // "news" selects news comments, matching the NewsDetailsActivity screens these comments
        // are read from.
        params.type = "news";
        params.content = content;
        AppTest.<PublishModel>call(c -> NewsApi.publishComment(params, c));
    }

    /** The shown comment row with this content, once the list has laid it out. */
    private static View row(Activity activity, String content) {
        // Searches the whole decor view through AppTest's row.
        return row(activity.getWindow().getDecorView(), content);
    }
}
