package com.bralevo.news.news;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bralevo.news.AppTest;
import com.bralevo.news.R;
import com.bralevo.news.ui.MainActivity;
import com.dev.base.BaseFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the news tests: the home tab as MainActivity shows it, list rows tapped as a finger does, and time
 * let pass so layout and animations run on the paused main looper.
 */
abstract class NewsAppTest extends AppTest {

    /** A plain screen to start the news screens from, as their callers (lists, links) do. */
    static android.app.Activity caller() {
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    /** The activity the app started last, created and shown. */
    static <T extends android.app.Activity> T started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the main screen and returns its first tab's view (the home tab) once the categories have arrived. */
    static View homeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View index = main.getSupportFragmentManager().getFragments().get(0).getView();
        ViewPager pager = index.findViewById(R.id.fragment_index_vp_container);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return index;
    }

    static ViewPager homePager() {
        return homeTab().findViewById(R.id.fragment_index_vp_container);
    }

    static BaseFragment page(ViewPager pager, int position) {
        return (BaseFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Runs the main looper for the given time (layout passes, posts, animations). */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Like await, but lets time pass between checks so frames are drawn. */
    static void settle(BooleanSupplier condition) {
        await(() -> {
            pass(50);
            return condition.getAsBoolean();
        });
    }

    /** Scrolls the row into view and taps it with a down and up touch at its centre. */
    static void tapRow(RecyclerView list, int adapterPosition) {
        list.scrollToPosition(adapterPosition);
        pass(100);
        View row = list.findViewHolderForAdapterPosition(adapterPosition).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        pass(50);
    }
}
