package com.bralevo.news.topic;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.news.AppTest;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Base of the topic tests: what they look for on screen and how they tap it. */
abstract class ScreenTest extends AppTest {

    /** The first added fragment of this class in the manager. */
    static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The shown list row (a direct child of a RecyclerView) holding this text, once it is laid out. */
    static View row(View root, String text) {
        View[] found = new View[1];
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            found[0] = find(root, text);
            return found[0] != null;
        });
        View row = found[0];
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The shown text (not an input box) with exactly this text, or null. */
    static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Once rows below this row have arrived, scrolls the list down past it, as a finger would, so they get laid out. */
    static void scrollPast(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        await(() -> list.getAdapter().getItemCount() > list.getChildAdapterPosition(row) + 1);
        list.scrollBy(0, row.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on a row of a list: down and up on the row's centre, dispatched to the list. */
    static void tap(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
