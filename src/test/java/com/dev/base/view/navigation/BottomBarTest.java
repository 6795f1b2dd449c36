/*
 * Inflates the main activity layout under Robolectric and checks that its BottomBar reports
 * tab_index as soon as a listener is set, and then reports tab_video once that tab is clicked, in
 * that order.
 */
package com.dev.base.view.navigation;

import android.view.LayoutInflater;
import android.view.View;

import com.bralevo.news.AppTest;
import com.bralevo.news.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BottomBarTest extends AppTest {

    @Test
    public void reportsTheFirstTabAsSoonAsTheListenerIsSet() {
        View main = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_main, null);
        BottomBar bar = main.findViewById(R.id.home_bnv_tab_parent);
        List<Integer> selected = new ArrayList<>();
        bar.setOnTabSelectListener(selected::add);
        // Nothing has been clicked yet, so this single id can only come from setting the listener.
        assertEquals(Arrays.asList(R.id.tab_index), selected);

        main.findViewById(R.id.tab_video).performClick();
        assertEquals(Arrays.asList(R.id.tab_index, R.id.tab_video), selected);
    }
}
