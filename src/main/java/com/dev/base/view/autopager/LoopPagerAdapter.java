/*
 * Wraps another PagerAdapter so paging looks endless: with a real count other than one it reports
 * Integer.MAX_VALUE positions and maps each one back to a real page by modulo, while a single page
 * stays a single, non-looping page. Update and saved-state calls go straight to the inner adapter,
 * and every item reports POSITION_NONE, so any data change rebuilds all attached pages.
 */
package com.dev.base.view.autopager;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 处理无穷轮播问题，对外数据无法感知
 */

class LoopPagerAdapter extends PagerAdapter {

    private PagerAdapter innerAdapter;

    LoopPagerAdapter(PagerAdapter pagerAdapter) {
        innerAdapter = pagerAdapter;
    }

    @Override
    public int getCount() {
        // Zero real pages also reports Integer.MAX_VALUE; instantiateItem and destroyItem below
        // guard that case.
        if (innerAdapter.getCount() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return innerAdapter.isViewFromObject(view, o);
    }

    private int getRealCount() {
        return innerAdapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (getRealCount() == 0) {
            return null;
        }
        // Example: position 400 with 3 real pages maps to page 1.
        int realPosition = position % getRealCount();
        return innerAdapter.instantiateItem(container, realPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (getRealCount() == 0) {
            return;
        }
        // The same modulo as in instantiateItem, so the inner adapter is asked to destroy the
        // index that created the view.
        int realPosition = position % getRealCount();
        innerAdapter.destroyItem(container, realPosition, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        innerAdapter.finishUpdate(container);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        innerAdapter.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return innerAdapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        innerAdapter.startUpdate(container);
    }

    @Override
    public void notifyDataSetChanged() {
        // The inner adapter is notified first so its own state is updated before this wrapper's
        // observers re-query positions.
        innerAdapter.notifyDataSetChanged();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 子View都刷新，然后重新设置Data
        return POSITION_NONE;
    }
}
