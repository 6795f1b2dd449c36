/*
 * Exercises the main screen's topic tab: the discovery page with its hot-topic strip and posts,
 * and the followed page for signed-in and signed-out users. It also covers the topic search and
 * switching to the life-service tab. The follow test creates its follow relation through NewsApi
 * before opening the tab, so the followed page loads with it already in place. The followed page
 * is reached by moving the topic ViewPager to index 1. Its TopicAttentionListFragment is then
 * looked up in the topic fragment's child fragment manager.
 */
package com.bralevo.news.topic;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.news.AppConstants;
import com.bralevo.news.AppTest;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.AttentionModel;
import com.bralevo.news.ui.MainActivity;
import com.bralevo.news.ui.server.LifeServerFragment;
import com.bralevo.news.ui.topic.TopicAttentionListFragment;
import com.bralevo.news.ui.topic.TopicFragment;
import com.bralevo.news.ui.topic.TopicMemberDetailsActivity;
import com.bralevo.news.ui.topic.TopicSearchActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The topic tab of the main screen (topic square, followed members' posts, the search it opens) and the
 * life-service tab.
 */
public class TopicTabTest extends ScreenTest {

    @Test
    public void squareShowsHotTopicsAndPosts() {
        TopicFragment topic = openTopicTab();
        TabLayout tabs = topic.getView().findViewById(R.id.topic_title_content_ptl_tab);
        assertEquals("发现", tabs.getTabAt(0).getText().toString());
        assertEquals("关注", tabs.getTabAt(1).getText().toString());
        View root = topic.getView();
        // The hot topics (is_hot "1") fill the strip above the posts; the third topic is not hot.
        View hot = root.findViewById(R.id.topic_header_rv_content);
        assertNotNull(row(hot, "#晒晒你的早餐#"));
        assertNotNull(row(hot, "#我的运动日记#"));
        // The adapter count of 2 shows the third topic is left out of the strip's data, not merely
        // off screen.
        assertEquals(2, ((RecyclerView) hot).getAdapter().getItemCount());
        View post = row(root, "今天的早餐是豆浆油条。");
        assertEquals("小鹿", ((TextView) post.findViewById(R.id.topic_pic_display_tv_name)).getText().toString());
        // On the square, unlike on a topic's own page, a post shows its topic's name.
        assertEquals("#晒晒你的早餐#", ((TextView) post.findViewById(R.id.topic_pic_display_tv_topic)).getText().toString());
    }

    @Test
    public void followedShowsPostsOfFollowedMembers() {
        // Logging in first makes both the follow call and the followed page act for this account.
        login("13900130001");
        // The follow is made through the API rather than the UI: type "member", id "2", with op
        // passed as it stands.
        SingleParams follow = new SingleParams();
        follow.type = "member";
        follow.id = "2";
        follow.op = "2";
        // The type argument fixes the response model call expects; the call finishes before the
        // tab opens, so the followed page loads with the relation present.
        AppTest.<AttentionModel>call(c -> NewsApi.fetchAttentionStatus(follow, c));

        TopicFragment topic = openTopicTab();
        ((ViewPager) topic.getView().findViewById(R.id.topic_vp_container)).setCurrentItem(1);
        // The followed page is a child fragment of TopicFragment, hence the child fragment
        // manager.
        View followed = fragment(topic.getChildFragmentManager(), TopicAttentionListFragment.class).getView();
        assertNotNull(row(followed, "跑完十公里，配速五分半。"));
        // find may return null, as assertNull expects here: a square post by an unfollowed member
        // must not appear on the followed page.
        assertNull(find(followed, "今天的早餐是豆浆油条。"));
        // The followed members sit in a strip above their posts; a tap opens the member's page.
        tap(row(followed.findViewById(R.id.topic_attention_header_rv_user), "阿杰"));
        // The tap only starts an activity, so its intent is read from the shadow application
        // instead of building the member page.
        Intent member = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicMemberDetailsActivity.class.getName(), member.getComponent().getClassName());
        // mem_id "2" is the member followed above.
        assertEquals("2", member.getStringExtra("mem_id"));
    }

    @Test
    public void followedNeedsSignIn() {
        // Deleting the session id stored under SESSION_ID_KEY in Hawk leaves no session before the
        // tab opens.
        Hawk.delete(AppConstants.SESSION_ID_KEY);
        TopicFragment topic = openTopicTab();
        ((ViewPager) topic.getView().findViewById(R.id.topic_vp_container)).setCurrentItem(1);
        View followed = fragment(topic.getChildFragmentManager(), TopicAttentionListFragment.class).getView();
        View empty = followed.findViewById(R.id.base_layout_empty);
        // The empty layout becomes visible later, so its visibility is awaited.
        await(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchListsTopicsOfTheKeyword() {
        TopicFragment topic = openTopicTab();
        topic.getView().findViewById(R.id.base_title_img_right).performClick();
        TopicSearchActivity search = started(TopicSearchActivity.class);
        EditText input = search.findViewById(R.id.search_et_input_keyword);

        // With an empty field the search action gives the prompt toast at once, with no wait.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您要搜索的关键词", ShadowToast.getTextOfLatestToast());

        input.setText("运动");
        // The search is started by the IME search action, as the keyboard's search key would start
        // it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = search.findViewById(R.id.topic_search_fl_result_container);
        View row = row(results, "#我的运动日记#");
        assertEquals("记录每一次运动", ((TextView) row.findViewById(R.id.topic_selected_item_tv_description)).getText().toString());
        assertEquals("2人参与", text(row, R.id.topic_selected_item_tv_count));
        // The breakfast topic is absent, so the keyword filters the topics instead of listing them
        // all.
        assertNull(find(results, "#晒晒你的早餐#"));

        // The back icon of the result mode returns to the empty input.
        search.findViewById(R.id.base_title_img_left).performClick();
        // Leaving result mode hides the results and clears the keyword.
        assertEquals(View.GONE, results.getVisibility());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void lifeServiceTabReplacesTheTopicTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The topic tab is selected first so that a TopicFragment exists when the tabs switch.
        main.findViewById(R.id.tab_topic).performClick();
        main.findViewById(R.id.tab_life_server).performClick();
        await(() -> fragment(main.getSupportFragmentManager(), LifeServerFragment.class) != null
                && fragment(main.getSupportFragmentManager(), LifeServerFragment.class).isVisible());
        // The topic fragment is still found in the manager but hidden, so the switch hides it
        // rather than removing it.
        assertTrue(fragment(main.getSupportFragmentManager(), TopicFragment.class).isHidden());
    }
}
