/*
 * Pager adapter that creates one view per AdItem on demand and removes it on destroy. On
 * notifyDataSetChanged it records the page count and answers POSITION_NONE for that many following
 * getItemPosition calls, so the pager drops and rebuilds every attached page before positions fall
 * back to the default answer.
 */
package com.dev.base.view.autopager;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dev.base.view.autopager.model.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播Adapter
 */

public class AdViewPagerAdapter extends PagerAdapter {

    /**
     * A null list is replaced with an empty one, so getCount and the other methods never see null.
     */
    private List<AdItem> pages;

    // 计数
    private int refreshCount;

    public AdViewPagerAdapter(List<AdItem> pages) {
        this.pages = pages;
        if (this.pages == null) {
            this.pages = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position).createView(container.getContext());
        container.addView(view);
        return view;
    }

    /**
     * 此方法对所有子View都生效，刷新时回收旧View创建新View
     */
    @Override
    public int getItemPosition(Object object) {
        // Example: with 3 items, notify sets the counter to 3, the next three getItemPosition
        // calls return POSITION_NONE and are treated as removed, and a fourth call gets the
        // default answer.
        if (refreshCount > 0) {
            refreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // The counter must be set before the superclass notifies the pager, because that
        // notification is what triggers the getItemPosition calls.
        refreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by the view itself, matching instantiateItem returning the added view.
        return view == o;
    }
}
