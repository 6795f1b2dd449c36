/*
 * Covers the my-comments screen and its tab fragment. One test recreates the activity and checks
 * that the tab container still holds a single list. The other sets up a conversation through
 * NewsApi: the first user comments on news item 106, a second user replies, and the first signs in
 * again. The replies tab must then show the reply, opening the news detail when tapped, and the
 * second tab must show the user's own comment.
 */
package com.bralevo.news.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.bralevo.news.AppTest;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.CommentListParams;
import com.bralevo.news.http.request.PublishCommentParams;
import com.bralevo.news.model.CommentModel;
import com.bralevo.news.model.PublishModel;
import com.bralevo.news.model.ReplyModel;
import com.bralevo.news.model.UserModel;
import com.bralevo.news.ui.mine.MyCommentActivity;
import com.bralevo.news.ui.mine.MyCommentTabFragment;
import com.bralevo.news.ui.news.NewsDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My comments: the replies others made to me, and the comments I made. */
public class MyCommentTest extends MineTestSupport {

    private static void comment(String pid, String content) {
        PublishCommentParams params = new PublishCommentParams();
        params.type = "news";
        params.id = "106";
        params.pid = pid;
        params.content = content;
        // Every comment goes on news item 106. pid "0" makes a top-level comment; any other pid
        // replies to the comment with that id.
        AppTest.<PublishModel>call(c -> NewsApi.publishComment(params, c));
    }

    private static String content(RecyclerView list, int position) {
        // Rows in both tabs are read as ReplyModel.ReplyItem.
        return ((ReplyModel.ReplyItem) ((BaseQuickAdapter) list.getAdapter()).getData().get(position)).content;
    }

    @Test
    public void recreatedTabShowsOneList() {
        ActivityController<MyCommentActivity> controller = Robolectric.buildActivity(MyCommentActivity.class).setup();
        controller.recreate();
        // After recreating and letting time pass, exactly one fragment in the container shows the
        // tab kept a single list rather than adding another.
        pass(10);
        MyCommentTabFragment tab = fragment(controller.get().getSupportFragmentManager(), MyCommentTabFragment.class);
        assertEquals(1, pages(tab.getChildFragmentManager(), R.id.my_comment_tab_fl_container));
    }

    @Test
    public void repliesToMeAndMyCommentsListed() {
        UserModel me = login("13912000501");
        comment("0", "我的评论");
        CommentListParams listParams = new CommentListParams();
        listParams.type = "news";
        listParams.id = "106";
        listParams.page = 1;
        CommentModel comments = call(c -> NewsApi.fetchCommentList(listParams, c));
        String mine = null;
        // The first user's comment is found by mem_id on page 1. If several match, the last wins;
        // if none match, mine stays null.
        for (CommentModel.CommentItem item : comments.data) {
            if (me.id.equals(item.mem_id)) {
                mine = item.id;
            }
        }
        // A second user replies to that comment, then the first user signs in again, so the
        // replies tab should hold exactly that one reply.
        login("13912000502");
        comment(mine, "给你的回复");
        login("13912000501");

        FragmentActivity activity = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        RecyclerView replies = shownList(activity.getSupportFragmentManager());
        await(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1);
        assertEquals("给你的回复", content(replies, 0));
        // The comment was on a news item, so tapping the reply opens NewsDetailsActivity.
        tapRow(replies, 0);
        assertEquals(NewsDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((TabLayout) activity.findViewById(R.id.my_comment_title_content_ptl_tab)).getTabAt(1).select();
        // Waits until the visible list is no longer the replies list before reading the second
        // tab's list.
        await(() -> shownList(activity.getSupportFragmentManager()) != replies);
        RecyclerView sent = shownList(activity.getSupportFragmentManager());
        await(() -> sent.getAdapter() != null && sent.getAdapter().getItemCount() == 1);
        assertEquals("我的评论", content(sent, 0));
    }
}
