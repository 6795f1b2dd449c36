/*
 * Robolectric tests for the start page's timed switch, the guide pager, MainActivity's tab
 * fragments and its Back handling. Each test builds the activity it needs directly and reads the
 * intent it starts through AppTest's nextStarted instead of launching that intent. Tab checks look
 * only at BaseFragment instances in the support fragment manager.
 */
package com.bralevo.news;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.news.ui.AppStartActivity;
import com.bralevo.news.ui.GuideActivity;
import com.bralevo.news.ui.MainActivity;
import com.bralevo.news.ui.index.IndexFragment;
import com.bralevo.news.ui.mine.MineFragment;
import com.bralevo.news.ui.server.LifeServerFragment;
import com.bralevo.news.ui.svideo.ShortVideoFragment;
import com.bralevo.news.ui.topic.TopicFragment;
import com.bralevo.news.ui.video.VideoFragment;
import com.bralevo.news.ui.view.KoalaListVideoPlayer;
import com.dev.base.BaseFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Starting the app: the start page, the guide, the main screen's tabs and leaving it with Back. */
public class StartTest extends AppTest {

    /**
     * Returns null when nothing was started, so assertNull reads as "no screen opened yet".
     */
    private static String nextStartedName() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsGuideLaterStartsMain() {
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // Splitting the wait 1900 + 100 pins the switch to the 2000 ms mark: nothing has started
        // at 1900 ms, and the guide has at 2000 ms.
        pass(1900);
        assertNull(nextStartedName());
        pass(100);
        assertEquals(GuideActivity.class.getName(), nextStartedName());
        assertTrue(start.isFinishing());

        // The guide activity was never built, only its intent captured. Reaching MainActivity here
        // shows the first-start flag was stored by the start page itself during the first pass.
        AppStartActivity again = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        pass(2000);
        assertEquals(MainActivity.class.getName(), nextStartedName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void guideLeadsIntoMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_vp_content);
        // Lets the pager finish its first layout before its adapter is read.
        pass(100);
        assertEquals(4, pager.getAdapter().getCount());
        // Dragging past the edge of the first page stays in the guide.
        pager.beginFakeDrag();
        // A positive drag pulls toward the previous page, which does not exist on page 0.
        pager.fakeDragBy(50);
        pager.endFakeDrag();
        assertNull(nextStartedName());

        // Index 3 is the last of the four pages. Jumping without animation and then dragging by
        // -50 pushes past the end, which opens MainActivity and finishes the guide.
        pager.setCurrentItem(3, false);
        pager.beginFakeDrag();
        pager.fakeDragBy(-50);
        pager.endFakeDrag();
        assertEquals(MainActivity.class.getName(), nextStartedName());
        assertTrue(guide.isFinishing());
    }

    /** The tab fragments in the main screen's fragment manager (image loading adds its own one beside them). */
    private static List<Fragment> tabFragments(MainActivity main) {
        // Copies first so that removeIf never touches the fragment manager's own list.
        List<Fragment> fragments = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        fragments.removeIf(fragment -> !(fragment instanceof BaseFragment));
        return fragments;
    }

    @Test
    public void eachTabShowsItsFragmentAddedOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Fragment> fragments = tabFragments(main);
        // Only the index tab exists at start, so the other tabs are added on their first click.
        assertEquals(1, fragments.size());
        Fragment index = fragments.get(0);
        assertTrue(index instanceof IndexFragment);

        int[] tabs = {R.id.tab_topic, R.id.tab_short_video, R.id.tab_video, R.id.tab_life_server, R.id.tab_mine};
        Class<?>[] shown = {TopicFragment.class, ShortVideoFragment.class, VideoFragment.class,
                LifeServerFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            pass(100);
            fragments = tabFragments(main);
            // The count is the index fragment plus every tab clicked so far. For example, after
            // the third click (i = 2, video) there are 4: index, topic, short video and video. A
            // second fragment for the same tab would break this count.
            assertEquals(i + 2, fragments.size());
            for (Fragment fragment : fragments) {
                // Exactly one fragment, the clicked tab's, is visible; every other one is hidden
                // rather than removed.
                assertEquals(shown[i].isInstance(fragment), !fragment.isHidden());
            }
        }

        main.findViewById(R.id.tab_index).performClick();
        pass(100);
        fragments = tabFragments(main);
        // Returning to index adds nothing. It is still the first fragment and the same instance,
        // and it is now the only one visible.
        assertEquals(6, fragments.size());
        assertSame(index, fragments.get(0));
        for (Fragment fragment : fragments) {
            assertEquals(fragment == index, !fragment.isHidden());
        }
    }

    /** MainActivity reads the wall clock, so the 2-s window is waited out for real. */
    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // 2100 ms passes the 2 s window, so this press counts as a first press again and shows a
        // second toast.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // Pressed right after the previous one, inside the window, so it finishes without another
        // toast.
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(main.isFinishing());
    }

    @Test
    public void videoTabBackLeavesFullscreenFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_video).performClick();
        pass(100);
        // Index 1 is the video fragment, because the video tab is the only one clicked besides the
        // index tab.
        View video = tabFragments(main).get(1).getView();
        settle(() -> {
            RecyclerView list = video.findViewById(R.id.base_recycle_view);
            return list != null && list.findViewById(R.id.video_display_view_player) != null;
        });
        RecyclerView list = video.findViewById(R.id.base_recycle_view);
        KoalaListVideoPlayer player = list.findViewById(R.id.video_display_view_player);
        // Going fullscreen adds the player as a second child of android.R.id.content. Back must
        // remove it before doing anything else: no exit toast and no finish.
        player.getFullscreenButton().performClick();
        ViewGroup content = main.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());

        main.onBackPressed();
        assertEquals(1, content.getChildCount());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void deviceTokenStoredAtStart() {
        // No activity is built in this test, so the token must already be stored by application or
        // base-class setup.
        assertFalse(TextUtils.isEmpty(Hawk.get(AppConstants.DEVICE_TOKEN_KEY, "")));
    }
}
