/*
 * Shared steps for the topic tests. openTopicTab builds the main activity, clicks the topic tab
 * and returns TopicFragment once it has a view. scrollPast moves a list far enough that the rows
 * after a given row get laid out. Both use await and fragment inherited through AppTest.
 */
package com.bralevo.news.topic;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralevo.news.AppTest;
import com.bralevo.news.R;
import com.bralevo.news.ui.MainActivity;
import com.bralevo.news.ui.topic.TopicFragment;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Base of the topic tests: the topic tab they start from and how they scroll a list on. */
abstract class ScreenTest extends AppTest {

    /** Starts the main screen and selects its topic tab; returns the tab's fragment once its view is made. */
    static TopicFragment openTopicTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_topic).performClick();
        // Both checks are needed: the fragment can be found before its view is created, and
        // getView would then still be null.
        await(() -> fragment(main.getSupportFragmentManager(), TopicFragment.class) != null
                && fragment(main.getSupportFragmentManager(), TopicFragment.class).getView() != null);
        return fragment(main.getSupportFragmentManager(), TopicFragment.class);
    }

    /** Once rows below this row have arrived, scrolls the list down past it, as a finger would, so they get laid out. */
    static void scrollPast(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        // The adapter must hold at least one item after the row; a row at position 0 needs a count
        // above 1.
        await(() -> list.getAdapter().getItemCount() > list.getChildAdapterPosition(row) + 1);
        // getBottom is measured within the list, so a row starting at the list's top is scrolled
        // just out of view, making room for the next rows.
        list.scrollBy(0, row.getBottom());
        // Idling the main looper runs the layout and posted work the scroll caused before the
        // caller looks for the following rows.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
