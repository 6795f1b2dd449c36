/*
 * Shows four full-screen welcome images in a ViewPager and opens the main screen when the user
 * keeps dragging past the last image. Three flags set by the page-change listener drive this:
 * which page is selected, whether a drag is in progress, and whether navigation has already
 * happened. The adapter hands out image views built once in initData, adding and removing the same
 * instances as pages come and go.
 */
package com.bralevo.news.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.dev.base.BaseActivity;
import com.bralevo.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide_vp_content)
    ViewPager vVpContent;

    private int[] imageResIds = {
            R.mipmap.bg_welcome01,
            R.mipmap.bg_welcome02,
            R.mipmap.bg_welcome03,
            R.mipmap.bg_welcome04,
    };

    /**
     * 是否已经滑动到了最后一页
     */
    private boolean isLastPageSelected = false;

    /**
     * 是否正在拖拽页面(只有正在拖拽的时候，才需要进入主页面)
     */
    private boolean isDragging = false;

    /**
     * 是否能够跳转到主页面(保证只跳转一次)
     */
    private boolean canNavigateToMain = true;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData() {
        List<ImageView> imageViews = new ArrayList<>();
        for (int imageResId : imageResIds) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(imageResId);
            imageViews.add(imageView);
        }

        vVpContent.setAdapter(new GuidePagerAdapter(imageViews));
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener() {
        vVpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 在最后一页继续拖拽时进入主页面
                if (isLastPageSelected && isDragging && positionOffsetPixels == 0 && canNavigateToMain) {
                    canNavigateToMain = false;
                    // go to next page
                    startActivity(new Intent(getContext(), MainActivity.class));
                    finish();
                }
            }

            /**
             * position: 当前选中的页面
             */
            @Override
            public void onPageSelected(int position) {
                // With four images the last index is 3; the flag drops back to false as soon as
                // another page is selected.
                isLastPageSelected = position == imageResIds.length - 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The flag becomes false once the pager is settling or idle, so a scroll that
                // reaches offset 0 outside a drag does not count.
                isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
    }

    private class GuidePagerAdapter extends PagerAdapter {

        private List<ImageView> images;

        GuidePagerAdapter(List<ImageView> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The key returned for the page is the view itself, which isViewFromObject compares by
            // identity.
            container.addView(images.get(position));
            return images.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(images.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
