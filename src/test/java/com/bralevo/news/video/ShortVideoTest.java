/*
 * Drives the short-video screens: the grid in the main screen's short-video tab, the
 * ShortVideoDetailsActivity pager it opens, and ShortVideoSingleDetailsActivity opened by id. The
 * pager is given the grid's items and the tapped position. Tests compare playCount before and
 * after opening a video to see exactly one more play counted. They log in before following or
 * collecting, and build each started activity from its captured intent so its pages can be
 * inspected. The return transition is checked by calling onActivityReenter and then
 * onMapSharedElements directly, in that order.
 */
package com.bralevo.news.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.NewsListParams;
import com.bralevo.news.model.NewsDataModel;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.MainActivity;
import com.bralevo.news.ui.svideo.ShortVideoDetailsActivity;
import com.bralevo.news.ui.svideo.ShortVideoFragment;
import com.bralevo.news.ui.svideo.ShortVideoPlayerFragment;
import com.bralevo.news.ui.svideo.ShortVideoSingleDetailsActivity;
import com.bralevo.news.ui.view.KoalaShortVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The short-video tab's grid, the pager of players it opens, and one short video opened by id.
 */
public class ShortVideoTest extends VideoTestSupport {

    @Test
    public void tappedCardOpensThePagerThatPlaysIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_short_video).performClick();
        // The fragment can exist before its view, so both are awaited.
        await(() -> shortVideoFragment(main) != null && shortVideoFragment(main).getView() != null);
        TabLayout tabs = shortVideoFragment(main).getView().findViewById(R.id.fragment_short_video_layout_tab);
        await(() -> tabs.getTabCount() == 2);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        // The grid is awaited until it has three laid-out children; later steps tap child 1 and
        // map child 2.
        await(() -> visibleList(shortVideoFragment(main)) != null && visibleList(shortVideoFragment(main)).getChildCount() == 3);
        RecyclerView grid = visibleList(shortVideoFragment(main));
        assertEquals("五公里晨跑打卡", text(grid.getChildAt(1), R.id.short_video_display_txt_title));
        // The count is read before the tap so the later await can expect exactly one more.
        int plays = playCount("s_video", "302");

        tap(grid.getChildAt(1));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShortVideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The pager gets all three grid items plus the tapped index 1, so it can open on the
        // tapped card and swipe to the others.
        assertEquals(3, intent.getParcelableArrayListExtra("data").size());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("31", intent.getStringExtra("channel_id"));

        // The activity is built from the captured intent, as it would be started for real.
        ShortVideoDetailsActivity details = Robolectric.buildActivity(ShortVideoDetailsActivity.class, intent).setup().get();
        // Idling 500 ms of main-looper time runs work posted with a delay of up to that long
        // before the pages are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewPager pager = details.findViewById(R.id.short_video_details_vp_container);
        assertEquals(1, pager.getCurrentItem());
        // page gives the fragment the pager's adapter holds for position 1.
        View page = page(details, 1).getView();
        assertEquals("五公里晨跑打卡", text(page, R.id.short_video_player_tv_title));
        assertEquals("阿杰", text(page, R.id.short_video_player_tv_mem_name));
        // Opening card 1 must raise the play count of video "302" by exactly one.
        await(() -> playCount("s_video", "302") == plays + 1);

        // Swiping on moves the grid to the card shown, and the return transition lands on that card's cover.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // onActivityReenter is called by hand with the position the pager ended on, 2, as the
        // returning activity would report it.
        main.onActivityReenter(Activity.RESULT_OK, new Intent().putExtra("position", 2));
        List<String> names = new ArrayList<>();
        Map<String, View> elements = new HashMap<>();
        // onMapSharedElements fills the list and map passed in; for position 2 it must name the
        // third item's cover and map it to that card's image.
        shortVideoFragment(main).onMapSharedElements(names, elements);
        // The transition name is the item's video_image value, read from the same list the pager
        // was given.
        String cover = ((NewsItem) intent.getParcelableArrayListExtra("data").get(2)).video_image;
        assertEquals(Collections.singletonList(cover), names);
        // assertSame checks the exact view instance, so the element mapped must be the third
        // card's own image view.
        assertSame(grid.getChildAt(2).findViewById(R.id.short_video_display_img_pic), elements.get(cover));
    }

    @Test
    @Config(qualifiers = "land")
    public void returnOnACardNotLaidOutKeepsTheDefaultTransition() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_short_video).performClick();
        await(() -> shortVideoFragment(main) != null && shortVideoFragment(main).getView() != null);
        await(() -> visibleList(shortVideoFragment(main)) != null && visibleList(shortVideoFragment(main)).getChildCount() > 0);
        RecyclerView grid = visibleList(shortVideoFragment(main));
        assertNull(grid.getLayoutManager().findViewByPosition(2));

        tap(grid.getChildAt(0));
        Intent intent = nextStarted();
        ShortVideoDetailsActivity details = Robolectric.buildActivity(ShortVideoDetailsActivity.class, intent).setup().get();
        // Swiped to the third card, the user goes back before the grid has scrolled to it.
        ((ViewPager) details.findViewById(R.id.short_video_details_vp_container)).setCurrentItem(2);
        main.onActivityReenter(Activity.RESULT_OK, new Intent().putExtra("position", 2));
        List<String> names = new ArrayList<>();
        shortVideoFragment(main).onMapSharedElements(names, new HashMap<>());
        // With no view for position 2 nothing is mapped, and names stays empty so the default
        // transition is kept.
        assertEquals(Collections.emptyList(), names);
    }

    @Test
    public void videoThatFailedToLoadIgnoresFollowAndSharesNothing() {
        // An account is logged in so the follow button would act if the video had loaded.
        login("13900110008");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoSingleDetailsActivity.class)
                .putExtra("id", "399");
        Activity single = Robolectric.buildActivity(ShortVideoSingleDetailsActivity.class, intent).setup().get();
        // Waits until the latest dialog has stopped showing before the buttons are tried.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        View content = single.findViewById(android.R.id.content);
        Button follow = content.findViewById(R.id.short_video_player_btn_attention);
        String label = follow.getText().toString();
        follow.performClick();
        // The label is unchanged, so the follow click did nothing for a video that did not load.
        assertEquals(label, follow.getText().toString());

        ((KoalaShortVideoPlayer) content.findViewById(R.id.short_video_player)).getMenuButton().performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 微信
        // No share activity is started for the video that failed to load.
        assertNull(nextStarted());
    }

    @Test
    public void swipePlaysTheNextVideoInsteadOfTheLast() {
        // Channel 32's list is fetched through the same API call the app uses, so the pager holds
        // real items and ids.
        ArrayList<NewsItem> items = shortVideos("32");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailsActivity.class)
                .putParcelableArrayListExtra("data", items).putExtra("position", 0);
        ShortVideoDetailsActivity details = Robolectric.buildActivity(ShortVideoDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = details.findViewById(R.id.short_video_details_vp_container);
        KoalaShortVideoPlayer first = page(details, 0).getView().findViewById(R.id.short_video_player);
        // GSYVideoManager keeps one listener; after opening, the first page's player must be it.
        assertSame(first, GSYVideoManager.instance().listener());
        String nextId = items.get(1).id;
        int plays = playCount("s_video", nextId);

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        KoalaShortVideoPlayer second = page(details, 1).getView().findViewById(R.id.short_video_player);
        // After the swipe the second page's player has taken over the listener, so the next video
        // plays and not the previous one.
        assertSame(second, GSYVideoManager.instance().listener());
        // The play is counted for the next item's id, read before the swipe.
        await(() -> playCount("s_video", nextId) == plays + 1);
    }

    @Test
    public void singleVideoOpenedByIdLoadsAndPlays() {
        int plays = playCount("s_video", "304");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoSingleDetailsActivity.class)
                .putExtra("id", "304");
        ShortVideoSingleDetailsActivity single = Robolectric.buildActivity(ShortVideoSingleDetailsActivity.class, intent)
                .setup().get();
        // The title is awaited because the activity loads video 304 by id before showing it.
        await(() -> "十分钟早餐".equals(text(single.findViewById(android.R.id.content), R.id.short_video_player_tv_title)));
        assertEquals("小鹿", text(single.findViewById(android.R.id.content), R.id.short_video_player_tv_mem_name));
        await(() -> playCount("s_video", "304") == plays + 1);
        // The comment count is matched only against digits followed by its suffix, since the
        // number can vary.
        await(() -> text(single.findViewById(android.R.id.content), R.id.short_video_player_tv_comment_count).matches("\\d+条评论"));
    }

    @Test
    public void playerFollowAndCollectToggleWithTheServer() {
        login("13900110003");
        Activity single = openSingle("305");
        View content = single.findViewById(android.R.id.content);
        Button follow = content.findViewById(R.id.short_video_player_btn_attention);
        follow.performClick();
        // contentEquals compares with the CharSequence from getText without turning it into a
        // String first.
        await(() -> "已关注".contentEquals(follow.getText()));
        // A second click undoes the follow, leaving the relation as it was before the test.
        follow.performClick();
        await(() -> "关注".contentEquals(follow.getText()));

        KoalaShortVideoPlayer player = content.findViewById(R.id.short_video_player);
        player.getMenuButton().performClick();
        // Item 4 of the menu dialog is the collect entry; once collected its label becomes "取消收藏",
        // as checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        player.getMenuButton().performClick();
        assertEquals("取消收藏", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(4).toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        // Clicking the same item again un-collects, leaving the video as it was before the test.
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentBarSharesTheShortVideo() {
        assertCommentBarShares(openSingle("303"), "雨后的彩虹", "/Web/Share/s_video-303.html");
    }

    @Test
    public void playerFollowAsksForLoginWhenLoggedOut() {
        Activity single = openSingle("306");
        // The follow click must only show the login prompt and start LoginActivity, checked by its
        // class name.
        single.findViewById(R.id.short_video_player_btn_attention).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("com.bralevo.news.ui.mine.LoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheCommentListBeforeTheScreen() {
        Activity single = openSingle("301");
        View list = single.findViewById(R.id.short_video_player_ll_comment_list_parent);
        // Tapping the comment-count icon opens the comment list inside the same screen.
        single.findViewById(R.id.post_comment_img_comment_count).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());

        // The first back press only closes the list; the activity must not be finishing.
        single.onBackPressed();
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(single.isFinishing());

        // With the list closed, back now finishes the activity.
        single.onBackPressed();
        assertTrue(single.isFinishing());
    }

    private static Activity openSingle(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoSingleDetailsActivity.class)
                .putExtra("id", id);
        Activity single = Robolectric.buildActivity(ShortVideoSingleDetailsActivity.class, intent).setup().get();
        // A non-empty title shows the video's data has been shown before the caller goes on.
        await(() -> !text(single.findViewById(android.R.id.content), R.id.short_video_player_tv_title).isEmpty());
        return single;
    }

    private static ShortVideoFragment shortVideoFragment(MainActivity main) {
        // Null until the short-video tab has been opened and its fragment added.
        return fragment(main.getSupportFragmentManager(), ShortVideoFragment.class);
    }

    private static ShortVideoPlayerFragment page(ShortVideoDetailsActivity details, int position) {
        ViewPager pager = details.findViewById(R.id.short_video_details_vp_container);
        // The cast assumes every page is a ShortVideoPlayerFragment; the pages used here have been
        // created by the time this is called.
        return (ShortVideoPlayerFragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /** The short videos of a channel as the app's list gets them. */
    private static ArrayList<NewsItem> shortVideos(String channel) {
        // Requests page 1 of the channel's short videos and copies feed.data into an ArrayList,
        // the type putParcelableArrayListExtra takes.
        NewsDataModel feed = call(c -> NewsApi.fetchShortVideoList(new NewsListParams(1, channel), c));
        return new ArrayList<>(feed.data);
    }
}
