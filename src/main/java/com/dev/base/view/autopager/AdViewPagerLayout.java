/*
 * Ad carousel widget: a RelativeLayout holding an AutoScrollViewPager that fills it and a row of
 * indicator dots aligned to the pager's bottom. setItems copies the items into the list shared
 * with AdViewPagerAdapter, wraps that adapter in a LoopPagerAdapter for endless paging, jumps to a
 * page far from zero and restarts auto scroll. As the page listener, the layout moves the disabled
 * state from the previous dot to the selected one after folding looped positions back into the
 * real range. Lifecycle binding, swipe-refresh coordination and teardown are passed on to the
 * pager.
 */
package com.dev.base.view.autopager;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dev.base.ResourceIds;
import com.dev.base.view.autopager.model.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播组件
 */

public class AdViewPagerLayout extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * These are compared with the Gravity value passed to setIndicatorPosition.
     */
    private static final int INDICATOR_LEFT = Gravity.LEFT;
    private static final int INDICATOR_CENTER = Gravity.CENTER;

    private LoopPagerAdapter loopAdapter;
    private AdViewPagerAdapter adapter;
    private AutoScrollViewPager pager;
    private LinearLayout indicatorContainer;
    /**
     * Dots are cached and reused across refreshes; the list only grows, so it can hold more dots
     * than the current page count.
     */
    private List<ImageView> indicators = new ArrayList<>();
    /**
     * Index of the dot currently disabled to mark the selected page.
     */
    private int currentIndicator = 0;
    private boolean indicatorVisible = true;
    private int indicatorRes;
    /**
     * Set by setItems; it sizes the dot row and is the modulus that maps looped positions back to
     * real pages.
     */
    private int pageCount;
    /**
     * The same list object is handed to AdViewPagerAdapter, so clearing and refilling it here
     * changes the adapter's data in place.
     */
    private List<AdItem> items = new ArrayList<>();

    public AdViewPagerLayout(Context context) {
        this(context, null);
    }

    public AdViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        setupViews();
    }

    private void setupViews() {
        pager = createPager();
        // 2000 ms replaces the pager's own 1500 ms default.
        pager.setInterval(2000);
        // 页面切换监听，轮播指示灯选中监听
        pager.setOnPageChangeListener(this);
        // The pager starts with the non-looping adapter over the still-empty item list until
        // setItems installs the looping one.
        pager.setAdapter(adapter = new AdViewPagerAdapter(items));
        addView(pager);
        indicatorContainer = createIndicatorContainer();
        addView(indicatorContainer);
    }

    //-------创建组件----------------------------

    private AutoScrollViewPager createPager() {
        AutoScrollViewPager pager = new AutoScrollViewPager(getContext());
        pager.setId(ResourceIds.id.auto_scroll_view_pager);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        pager.setLayoutParams(params);
        return pager;
    }

    private LinearLayout createIndicatorContainer() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Aligning to the pager's bottom depends on the id assigned in createPager.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.id.auto_scroll_view_pager);
        params.topMargin = dpToPx(17);
        params.rightMargin = dpToPx(15);
        linearLayout.setLayoutParams(params);
        return linearLayout;
    }

    private ImageView createIndicator() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = dpToPx(7);
        ImageView indicator = new ImageView(getContext());
        // The drawable is read when a dot is created, so dots made before setIndicatorRes keep the
        // earlier background.
        indicator.setBackgroundResource(indicatorRes);
        indicator.setLayoutParams(params);
        // Dots start enabled; onPageSelected marks the current page by disabling its dot.
        indicator.setEnabled(true);
        return indicator;
    }

    //------描绘指示灯----------------------
    private void refreshIndicators() {
        // Views are cleared before the early return, so a hidden indicator or a single page leaves
        // no dots at all.
        indicatorContainer.removeAllViews();
        if (!indicatorVisible || pageCount <= 1) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            ImageView indicator;
            if (i < indicators.size()) {
                indicator = indicators.get(i);
            } else {
                indicator = createIndicator();
                indicators.add(indicator);
            }
            indicatorContainer.addView(indicator);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //切换指示灯状态
    @Override
    public void onPageSelected(int position) {
        // Example: with 3 pages, looped position 301 becomes 1, so the second dot is the one
        // selected.
        position = position % pageCount;//解决无限循环数据错位的问题
        // Items set while the indicators were hidden can outnumber the cached indicators; then
        // there is no indicator to switch.
        if (indicators != null && indicators.size() > 1
                && indicators.size() > Math.max(position, currentIndicator)) {
            // The previous dot is re-enabled before the new one is disabled, so exactly one dot
            // stays marked.
            indicators.get(currentIndicator).setEnabled(true);
            indicators.get(position).setEnabled(false);
        }
        // Updated even when no dot was switched, so the next selection re-enables the right dot.
        currentIndicator = position;
    }

    //拉动
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        // The dot row is rebuilt as well, since refreshIndicators adds no dots while
        // indicatorVisible is false.
        indicatorContainer.setVisibility(indicatorVisible ? VISIBLE : GONE);
        refreshIndicators();
    }

    /**
     * Gravity.LEFT and Gravity.CENTER get fresh params, which drop the right alignment and the top
     * and right margins; any other value keeps the current params. In every case the row is
     * bottom-aligned to the pager with a 15 dp left margin and bottomDp as the bottom margin.
     */
    public void setIndicatorPosition(int position, int bottomDp) {
        LayoutParams params;
        switch (position) {
            case INDICATOR_LEFT:
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case INDICATOR_CENTER:
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            default:
                params = (LayoutParams) indicatorContainer.getLayoutParams();
                break;
        }
        params.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.id.auto_scroll_view_pager);
        params.leftMargin = dpToPx(15);
        params.bottomMargin = dpToPx(bottomDp);
        indicatorContainer.setLayoutParams(params);
    }

    public void setIndicatorRes(@DrawableRes int res) {
        indicatorRes = res;
    }

    /**
     * Enabling also turns cycling on; disabling leaves the cycle setting unchanged.
     */
    public void setAutoScroll(boolean enabled) {
        if (pager == null) return;
        if (enabled) {
            pager.startAutoScroll();
            pager.setCycle(true);
        } else {
            pager.stopAutoScroll();
        }
    }

    public void bindLifecycle(Lifecycle lifecycle) {
        if (lifecycle == null || pager == null) return;
        // The pager then starts on ON_RESUME and stops on ON_PAUSE.
        lifecycle.addObserver(pager);
    }

    public void destroy() {
        if (pager != null) {
            // The worker thread ends and is not restarted, so auto scroll cannot resume on this
            // instance afterwards.
            pager.terminate();
        }
    }

    public void setAutoScrollTime(Integer interval) {
        if (pager == null)
            return;
        // The worker reads the interval before each sleep, so a new value applies from the next
        // tick on.
        pager.setInterval(interval);
    }

    public void bindSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        if (pager == null || swipeRefreshLayout == null)
            return;
        // A View holds one touch listener, so this one and the one from setViewPagerTouchListener
        // replace each other.
        pager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Swipe refresh is turned off while the finger drags the pager, so a
                        // horizontal drag is not taken as a pull-to-refresh.
                        swipeRefreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                }
                // Returning false leaves the event to the pager's own touch handling.
                return false;
            }
        });
    }

    public void setViewPagerTouchListener(OnTouchListener viewPagerTouchListener) {
        if (pager != null) {
            pager.setOnTouchListener(viewPagerTouchListener);
        }
    }


    /**
     * Null or empty lists are ignored and the current pages stay. The count and the dots are
     * updated first, auto scroll is paused while the adapters are swapped, and a new looping
     * wrapper is created on each call.
     */
    public void setItems(List<AdItem> items) {
        if (items == null || items.size() == 0)
            return;
        this.pageCount = items.size();
        refreshIndicators();
        pager.stopAutoScroll();
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        loopAdapter = new LoopPagerAdapter(adapter);
        pager.setAdapter(loopAdapter);
        // Starting at pageCount * 100 lands on real page 0 with room to scroll back; for 4 items
        // that is position 400, and 400 % 4 = 0.
        pager.setCurrentItem(pageCount * 100);
        pager.startAutoScroll();
    }

    // 工具方法：dp转成像素
    private int dpToPx(float dp) {
        // The result is truncated: 15 dp at a density of 2.625 gives 39.375, which becomes 39 px.
        return (int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
