/*
 * Exercises the video tab of MainActivity. openVideoTab selects the tab, waits for three channel
 * tabs and for the first channel's list to show two rows, and then hands that RecyclerView to the
 * tests. The tests drive the rows' players and check through GSYVideoManager that only one row
 * plays at a time, that playback follows the activity's pause and resume and stops when the
 * channel changes, and how Back interacts with full screen. Row links are checked by reading the
 * next started Intent and feeding it to a real VideoDetailsActivity.
 */
package com.bralevo.news.video;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralevo.news.R;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.MainActivity;
import com.bralevo.news.ui.video.VideoDetailsActivity;
import com.bralevo.news.ui.video.VideoFragment;
import com.bralevo.news.ui.view.KoalaListVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video tab: one list per channel, rows whose players play one at a time, row links, and Back.
 */
public class VideoTabTest extends VideoTestSupport {

    @Test
    public void videoTabShowsChannelsAndPlaysOneRowAtATime() {
        RecyclerView list = openVideoTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        View row0 = list.getChildAt(0);
        View row1 = list.getChildAt(1);
        assertEquals("猫咪第一次见到雪", title(row0));
        assertEquals("环球快讯", text(row0, R.id.video_display_txt_author));
        int plays = playCount("video", "201");

        startButton(row0.findViewById(R.id.video_display_view_player)).performClick();
        // The play is reported asynchronously, so the count is polled until it has risen by one.
        await(() -> playCount("video", "201") == plays + 1);
        // While a row plays it shows its share bar in place of its info bar.
        assertEquals(View.VISIBLE, row0.findViewById(R.id.video_display_layout_share).getVisibility());
        assertEquals(View.GONE, row0.findViewById(R.id.video_display_layout_info).getVisibility());

        startButton(row1.findViewById(R.id.video_display_view_player)).performClick();
        // Runs the work posted by the click so that the manager and both rows have settled before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The manager now plays row 1, and row 0 has switched back from its share bar to its info
        // bar.
        assertEquals(1, GSYVideoManager.instance().getPlayPosition());
        assertEquals(View.VISIBLE, row0.findViewById(R.id.video_display_layout_info).getVisibility());
        assertEquals(View.GONE, row0.findViewById(R.id.video_display_layout_share).getVisibility());
        assertEquals(View.VISIBLE, row1.findViewById(R.id.video_display_layout_share).getVisibility());
    }

    @Test
    public void listPlayerPausesWithTheAppAndStopsWhenTheChannelIsLeft() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View row0 = openVideoTab(controller.get()).getChildAt(0);
        View start = startButton(row0.findViewById(R.id.video_display_view_player));
        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start button's icon tells playing (pause icon) from paused (play icon).
        assertEquals(R.mipmap.ic_video_pause, icon(start));

        // Pausing the activity pauses the row, and resuming it plays the row again.
        controller.pause();
        assertEquals(R.mipmap.ic_video_play, icon(start));
        controller.resume();
        assertEquals(R.mipmap.ic_video_pause, icon(start));

        ((ViewPager) videoFragment(controller.get()).getView().findViewById(R.id.fragment_video_vp_container)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(GSYVideoManager.instance().listener());
        assertEquals(View.VISIBLE, row0.findViewById(R.id.video_display_layout_info).getVisibility());
    }

    @Test
    public void backLeavesFullScreenBeforeAskingToExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openVideoTab(main);
        ViewGroup content = main.findViewById(android.R.id.content);
        int children = content.getChildCount();
        ((KoalaListVideoPlayer) list.getChildAt(0).findViewById(R.id.video_display_view_player)).getFullscreenButton()
                .performClick();
        assertEquals(children + 1, content.getChildCount());

        // The first Back only closes full screen; the missing toast shows that it did not also ask
        // to exit.
        main.onBackPressed();
        assertEquals(children, content.getChildCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        main.onBackPressed();
        // Only the second Back shows the exit prompt.
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backBeforeTheChannelsArriveAsksToExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_video).performClick();
        // Runs the fragment transaction so the tab is attached, but the test does not wait for the
        // channels to arrive.
        main.getSupportFragmentManager().executePendingTransactions();

        main.onBackPressed();
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowSharesItsItemAndItsCommentLinkOpensTheDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row1 = openVideoTab(main).getChildAt(1);

        row1.findViewById(R.id.video_display_img_share_wx).performClick();
        // Sharing starts a chooser, and the actual send Intent travels inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("街头魔术表演", send.getStringExtra(Intent.EXTRA_SUBJECT));

        row1.findViewById(R.id.video_display_txt_comment).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The comment link passes the whole NewsItem under "news_item", unlike open() in the
        // details test, which passes only an id.
        assertEquals("202", ((NewsItem) details.getParcelableExtra("news_item")).id);
        // Starting the details screen with that same Intent shows the author of item 202.
        VideoDetailsActivity opened = Robolectric.buildActivity(VideoDetailsActivity.class, details).setup().get();
        assertEquals("城市日报", text(opened.findViewById(android.R.id.content), R.id.video_details_txt_author_name));
    }

    /** Selects the video tab and waits for the first channel's rows ("搞笑": videos 201 and 202). */
    private static RecyclerView openVideoTab(MainActivity main) {
        main.findViewById(R.id.tab_video).performClick();
        // The fragment and its view appear only after the tab switch has been processed, so both
        // are polled.
        await(() -> videoFragment(main) != null && videoFragment(main).getView() != null);
        TabLayout tabs = videoFragment(main).getView().findViewById(R.id.fragment_video_layout_tab);
        // The channel tabs come from the server, so the count is polled before the first and last
        // names are checked.
        await(() -> tabs.getTabCount() == 3);
        assertEquals("搞笑", tabs.getTabAt(0).getText().toString());
        assertEquals("旅行", tabs.getTabAt(2).getText().toString());
        // visibleList returns null until the channel's page fragment is attached, so the null
        // check comes before the row count.
        await(() -> visibleList(videoFragment(main)) != null && visibleList(videoFragment(main)).getChildCount() == 2);
        return visibleList(videoFragment(main));
    }

    private static VideoFragment videoFragment(MainActivity main) {
        return fragment(main.getSupportFragmentManager(), VideoFragment.class);
    }

    private static String title(View row) {
        // The row's title is read from the player's title view, not from a TextView in the row.
        return ((KoalaListVideoPlayer) row.findViewById(R.id.video_display_view_player)).getTitleTextView().getText()
                .toString();
    }

    private static int icon(View startButton) {
        // Robolectric's drawable shadow reports the resource id the drawable was created from,
        // which lets the test compare icons.
        return shadowOf(((ImageView) startButton).getDrawable()).getCreatedFromResId();
    }
}
