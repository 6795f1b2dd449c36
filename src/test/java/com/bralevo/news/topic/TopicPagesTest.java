package com.bralevo.news.topic;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.PublishCommentParams;
import com.bralevo.news.model.PublishModel;
import com.bralevo.news.ui.MainActivity;
import com.bralevo.news.ui.topic.TopicDetailsActivity;
import com.bralevo.news.ui.topic.TopicDynamicDetailsActivity;
import com.bralevo.news.ui.topic.TopicFragment;
import com.bralevo.news.ui.topic.TopicMemberDetailsActivity;
import com.bralevo.news.ui.topic.TopicSelectedListActivity;
import com.dev.base.http.callback.SimpleResponseCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pages the topic square leads to: a topic with its posts, the selected topics, one post with its comments and
 * a member's posts.
 */
public class TopicPagesTest extends ScreenTest {

    @Test
    public void hotTopicOpensTheTopicWithItsPosts() {
        View square = openSquare();
        tap(row(square.findViewById(R.id.topic_header_rv_content), "#晒晒你的早餐#"));
        Activity topic = started(TopicDetailsActivity.class, "id", "401");

        TextView name = topic.findViewById(R.id.topic_details_tv_name);
        await(() -> "#晒晒你的早餐#".equals(name.getText().toString()));
        assertEquals("分享每天的第一餐", ((TextView) topic.findViewById(R.id.topic_details_tv_description)).getText().toString());
        TabLayout tabs = topic.findViewById(R.id.topic_details_ptl_tab);
        assertEquals("热门", tabs.getTabAt(0).getText().toString());
        assertEquals("最新", tabs.getTabAt(1).getText().toString());
        View posts = topic.findViewById(R.id.topic_details_vp_container);
        View post = row(posts, "自己做的三明治。");
        // Inside the topic's own page the topic name is not repeated on the posts.
        assertEquals(View.GONE, post.findViewById(R.id.topic_pic_display_tv_topic).getVisibility());
        assertNull(find(posts, "跑完十公里，配速五分半。"));
    }

    @Test
    public void moreOpensTheSelectedTopics() {
        View square = openSquare();
        square.findViewById(R.id.topic_header_tv_load_more).performClick();
        Activity selected = started(TopicSelectedListActivity.class, null, null);

        View row = row(selected.getWindow().getDecorView(), "#我的运动日记#");
        assertEquals(View.VISIBLE, row.findViewById(R.id.topic_selected_item_tv_hot).getVisibility());
        assertNotNull(row(selected.getWindow().getDecorView(), "#身边的新科技#"));
        tap(row);
        assertEquals("402", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void postOpensWithItsComments() {
        login("13900130002");
        PublishCommentParams comment = new PublishCommentParams();
        comment.type = "topic";
        comment.id = "501";
        comment.content = "看起来很好吃 130002";
        boolean[] done = new boolean[1];
        NewsApi.publishComment(comment, new SimpleResponseCallback<PublishModel>() {
            @Override
            public void onSuccess(PublishModel data) {
                done[0] = true;
            }
        });
        await(() -> done[0]);

        View square = openSquare();
        row(square, "今天的早餐是豆浆油条。").findViewById(R.id.topic_pic_display_ll_parent).performClick();
        Activity post = started(TopicDynamicDetailsActivity.class, "id", "501");
        View page = post.getWindow().getDecorView();
        assertNotNull(row(page, "今天的早餐是豆浆油条。"));
        assertNotNull(row(page, "看起来很好吃 130002"));
    }

    @Test
    public void postWithoutCommentsShowsTheEmptyRow() {
        Activity post = open(TopicDynamicDetailsActivity.class, "505");
        View page = post.getWindow().getDecorView();
        assertNotNull(row(page, "小区装了智能快递柜。"));
        assertNotNull(row(page, "暂无评论"));
    }

    @Test
    public void missingPostShowsTheServersMessage() {
        open(TopicDynamicDetailsActivity.class, "599");
        await(() -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void avatarOpensTheMembersPosts() {
        View square = openSquare();
        row(square, "今天的早餐是豆浆油条。").findViewById(R.id.topic_pic_display_img_head_pic).performClick();
        Activity member = started(TopicMemberDetailsActivity.class, "mem_id", "1");

        View page = member.getWindow().getDecorView();
        assertNotNull(row(page, "喜欢记录生活"));
        assertEquals("小鹿", ((TextView) member.findViewById(R.id.topic_member_header_tv_name)).getText().toString());
        assertEquals("2动态  0关注  0粉丝", ((TextView) member.findViewById(R.id.topic_member_header_tv_count)).getText().toString());
        assertNotNull(row(page, "第一次尝试游泳一千米。"));
        assertNull(find(page, "自己做的三明治。"));
    }

    /** The topic square page of the main screen's topic tab, once its posts are shown. */
    private static View openSquare() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_topic).performClick();
        await(() -> fragment(main.getSupportFragmentManager(), TopicFragment.class) != null
                && fragment(main.getSupportFragmentManager(), TopicFragment.class).getView() != null);
        View square = fragment(main.getSupportFragmentManager(), TopicFragment.class).getView();
        row(square, "今天的早餐是豆浆油条。");
        return square;
    }

    /** Starts the activity the app asked for, after checking it and its extra. */
    private static <A extends Activity> A started(Class<A> type, String extra, String value) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        if (extra != null) {
            assertEquals(value, next.getStringExtra(extra));
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Opens a page by its own start method, as the app does. */
    private static Activity open(Class<TopicDynamicDetailsActivity> type, String id) {
        TopicDynamicDetailsActivity.Companion.start(RuntimeEnvironment.getApplication(), id);
        return started(type, "id", id);
    }
}
