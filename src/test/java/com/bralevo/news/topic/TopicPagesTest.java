/*
 * Walks from the topic square of the topic tab into the pages it leads to, and checks what each
 * page shows for known data. Most tests call openSquare, then tap a row or view. The
 * three-argument started then builds the activity the app asked for and checks its id extra. Posts
 * can also be opened directly through open with an id extra. The comment test switches users with
 * login between posting, liking and replying, so its steps must run in that order.
 */
package com.bralevo.news.topic;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.news.R;
import com.bralevo.news.ui.comment.ReplyCommentActivity;
import com.bralevo.news.ui.topic.TopicDetailsActivity;
import com.bralevo.news.ui.topic.TopicDynamicDetailsActivity;
import com.bralevo.news.ui.topic.TopicMemberDetailsActivity;
import com.bralevo.news.ui.topic.TopicSelectedListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pages the topic square leads to: a topic with its posts, the selected topics, one post with its comments and
 * a member's posts.
 */
public class TopicPagesTest extends ScreenTest {

    @Test
    public void hotTopicOpensTheTopicWithItsPosts() {
        View square = openSquare();
        // The hot-topic strip is its own RecyclerView in the header, so the row is looked up
        // inside it; on the square the same name also appears on posts.
        tap(row(square.findViewById(R.id.topic_header_rv_content), "#晒晒你的早餐#"));
        // The tapped hot topic must start the details page with id extra "401".
        Activity topic = started(TopicDetailsActivity.class, "id", "401");

        TextView name = topic.findViewById(R.id.topic_details_tv_name);
        // The header is filled once the topic's data has arrived, so the name is awaited before
        // the other header texts are read without waiting.
        await(() -> "#晒晒你的早餐#".equals(name.getText().toString()));
        assertEquals("分享每天的第一餐", ((TextView) topic.findViewById(R.id.topic_details_tv_description)).getText().toString());
        assertEquals("30关注  2参与", ((TextView) topic.findViewById(R.id.topic_details_tv_count)).getText().toString());
        TabLayout tabs = topic.findViewById(R.id.topic_details_ptl_tab);
        assertEquals("热门", tabs.getTabAt(0).getText().toString());
        assertEquals("最新", tabs.getTabAt(1).getText().toString());
        View post = row(topic.findViewById(R.id.topic_details_vp_container), "今天的早餐是豆浆油条。");
        // Inside the topic's own page the topic name is not repeated on the posts.
        assertEquals(View.GONE, post.findViewById(R.id.topic_pic_display_tv_topic).getVisibility());
        // Waits until a second post exists and scrolls so it gets laid out; the next row lookup
        // depends on this.
        scrollPast(post);
        View last = row(topic.findViewById(R.id.topic_details_vp_container), "自己做的三明治。");
        // The list holds exactly two posts: the first one and the one just scrolled into view.
        assertEquals(2, ((BaseQuickAdapter) ((RecyclerView) last.getParent()).getAdapter()).getData().size());
    }

    @Test
    public void moreOpensTheSelectedTopics() {
        View square = openSquare();
        square.findViewById(R.id.topic_header_tv_load_more).performClick();
        Activity selected = started(TopicSelectedListActivity.class);

        View row = row(selected.getWindow().getDecorView(), "#我的运动日记#");
        // The hot badge shows on the hot topic and is hidden on the topic that is not hot, so both
        // cases are checked on one screen.
        assertEquals(View.VISIBLE, row.findViewById(R.id.topic_selected_item_tv_hot).getVisibility());
        assertEquals("2人参与", text(row, R.id.topic_selected_item_tv_count));
        View first = row(selected.getWindow().getDecorView(), "#身边的新科技#");
        assertEquals(View.GONE, first.findViewById(R.id.topic_selected_item_tv_hot).getVisibility());
        assertEquals("1人参与", text(first, R.id.topic_selected_item_tv_count));
        // The list's header keeps the first row below the title bar.
        View bar = selected.findViewById(R.id.base_title_tb_parent);
        int[] barAt = new int[2];
        int[] firstAt = new int[2];
        // getLocationInWindow fills x at index 0 and y at index 1. The check compares the row's
        // top with the bar's bottom in window coordinates: a bar at y 0 with height 56 needs the
        // row at y 56 or lower.
        bar.getLocationInWindow(barAt);
        first.getLocationInWindow(firstAt);
        assertTrue(firstAt[1] >= barAt[1] + bar.getHeight());
        // Pull-to-refresh is off once the first page is in.
        assertFalse(selected.findViewById(R.id.base_layout_refresh).isEnabled());
        tap(row);
        // Tapping the selected topic starts an activity whose intent must carry that topic's id
        // "402".
        assertEquals("402", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void commentPostedOnAPostIsLikedAndAnsweredByAnotherUser() {
        // The number passed to login also ends the comment text, so the row found later is the one
        // this account posted.
        login("13900130002");
        View square = openSquare();
        row(square, "今天的早餐是豆浆油条。").findViewById(R.id.topic_pic_display_ll_parent).performClick();
        Activity post = started(TopicDynamicDetailsActivity.class, "id", "501");
        View page = post.getWindow().getDecorView();
        // A post has nothing to share: its bar opens on the input row and stays there.
        assertTrue(post.findViewById(R.id.post_comment_tv_publish).isShown());
        assertFalse(post.findViewById(R.id.post_comment_img_relay).isShown());
        post(post, "看起来很好吃 130002");
        // The toast is awaited because publishing completes later; only after it is the comment
        // expected in the list.
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(post.findViewById(R.id.post_comment_img_relay).isShown());
        // Comments sit below the post in the same list, so the list is scrolled past the post
        // before the comment row is looked up.
        scrollPast(row(page, "今天的早餐是豆浆油条。"));
        View comment = row(page, "看起来很好吃 130002");

        // Switching to a second account before liking and replying makes both come from someone
        // other than the comment's author.
        login("13900130003");
        comment.findViewById(R.id.comment_list_ll_like_parent).performClick();
        // The new comment starts with no likes, so one like from this account makes the count "1".
        await(() -> "1".equals(text(comment, R.id.comment_list_tv_like_number)));
        comment.findViewById(R.id.comment_list_txt_reply).performClick();
        // A comment on a post is answered on the reply page, as comments elsewhere are.
        Activity reply = started(ReplyCommentActivity.class, "id", "501");
        ((EditText) reply.findViewById(R.id.post_comment_et_input)).setText("我也想吃 130003");
        reply.findViewById(R.id.post_comment_tv_publish).performClick();
        // The reply is expected in the reply page's own list right after publishing, with no
        // await.
        assertNotNull(row(reply.getWindow().getDecorView(), "我也想吃 130003"));
    }

    @Test
    public void postWithoutCommentsShowsTheEmptyRow() {
        Activity post = open("505");
        View page = post.getWindow().getDecorView();
        // Scrolling past the post lays out the row below it, which for a post with no comments is
        // the empty-comment row.
        scrollPast(row(page, "小区装了智能快递柜。"));
        assertNotNull(row(page, "暂无评论"));
    }

    @Test
    public void missingPostShowsTheServersMessage() {
        // Only the toast is checked; for id 599 it must carry the message text returned for a
        // missing post.
        open("599");
        await(() -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void avatarOpensTheMembersPosts() {
        View square = openSquare();
        row(square, "今天的早餐是豆浆油条。").findViewById(R.id.topic_pic_display_img_head_pic).performClick();
        // The author of the tapped post is member 1, so the member page must get mem_id "1".
        Activity member = started(TopicMemberDetailsActivity.class, "mem_id", "1");

        View page = member.getWindow().getDecorView();
        assertNotNull(row(page, "喜欢记录生活"));
        assertEquals("小鹿", ((TextView) member.findViewById(R.id.topic_member_header_tv_name)).getText().toString());
        assertEquals("2动态  0关注  0粉丝", ((TextView) member.findViewById(R.id.topic_member_header_tv_count)).getText().toString());
        scrollPast(row(page, "今天的早餐是豆浆油条。"));
        View last = row(page, "第一次尝试游泳一千米。");
        // Two items, matching the "2动态" count in the header checked above.
        assertEquals(2, ((BaseQuickAdapter) ((RecyclerView) last.getParent()).getAdapter()).getData().size());
    }

    /** The topic square page of the main screen's topic tab, once its posts are shown. */
    private static View openSquare() {
        View square = openTopicTab().getView();
        // Looking up a known post before returning makes the square's posts present for callers;
        // the returned row itself is not needed.
        row(square, "今天的早餐是豆浆油条。");
        return square;
    }

    /** Starts the activity the app asked for, after checking it, and checks its extra. */
    private static <A extends Activity> A started(Class<A> type, String extra, String value) {
        // Builds the started activity through the inherited one-argument started, then checks the
        // extra; a missing extra is null and fails the equals.
        A activity = started(type);
        assertEquals(value, activity.getIntent().getStringExtra(extra));
        return activity;
    }

    /** Opens a post as TopicDynamicDetailsActivity.start does. */
    private static Activity open(String id) {
        // Only the id extra is set, with the application as context, so the activity sees nothing
        // else in its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDynamicDetailsActivity.class).putExtra("id", id);
        // setup takes the activity through create, start and resume, so its loading has begun when
        // the test goes on.
        return Robolectric.buildActivity(TopicDynamicDetailsActivity.class, intent).setup().get();
    }
}
