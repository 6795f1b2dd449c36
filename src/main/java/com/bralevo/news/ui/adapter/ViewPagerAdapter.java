/*
 * Serves a fixed list of BaseFragment pages to a ViewPager and takes each page's tab title from
 * the fragment's getPagerTitle.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dev.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public ViewPagerAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        // The caller's list is kept, not copied. A null list is replaced by an empty one, so
        // getCount returns 0 instead of failing.
        this.fragments = fragments;
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getPagerTitle();
    }
}
