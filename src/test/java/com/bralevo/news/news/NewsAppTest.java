/*
 * Shared helpers for the news screen tests, built on AppTest. caller gives a bare Robolectric
 * activity to launch screens from. homeTab starts MainActivity and holds until the home ViewPager
 * has an adapter with at least one page. homePager and page then reach into that pager for its
 * fragments, so a test calls homeTab, directly or through homePager, before page.
 */
package com.bralevo.news.news;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bralevo.news.AppTest;
import com.bralevo.news.R;
import com.bralevo.news.ui.MainActivity;
import com.dev.base.BaseFragment;

import org.robolectric.Robolectric;

/**
 * Helpers for the news tests: the home tab as MainActivity shows it and the screen the news screens start from.
 */
abstract class NewsAppTest extends AppTest {

    /** A plain screen to start the news screens from, as their callers (lists, links) do. */
    static android.app.Activity caller() {
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    /** Starts the main screen and returns its first tab's view (the home tab) once the categories have arrived. */
    static View homeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment in the support manager is taken as the home tab; setup has already
        // run the activity through create, start and resume, so its view is in place.
        View index = main.getSupportFragmentManager().getFragments().get(0).getView();
        ViewPager pager = index.findViewById(R.id.fragment_index_vp_container);
        // The categories arrive after setup, so the pager's adapter can still be null or empty
        // here; both are checked before the tab is handed back.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return index;
    }

    static ViewPager homePager() {
        return homeTab().findViewById(R.id.fragment_index_vp_container);
    }

    static BaseFragment page(ViewPager pager, int position) {
        // The casts assume the home pager uses a FragmentPagerAdapter whose pages are
        // BaseFragment; any other adapter or page type fails here with a ClassCastException.
        return (BaseFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }
}
