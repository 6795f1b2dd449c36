package com.bralevo.news.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.news.ui.topic.TopicDynamicDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

public class DbgTest extends ScreenTest {
    @Test
    public void dump() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TopicDynamicDetailsActivity.class).putExtra("id", "501");
        Activity a = Robolectric.buildActivity(TopicDynamicDetailsActivity.class, i).setup().get();
        for (int k = 0; k < 100; k++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20); }
        dump(a.getWindow().getDecorView(), "");
    }
    static void dump(View v, String ind) {
        System.out.println("DBG " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight()
            + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
