/*
 * Shows a swipeable gallery of pictures, given as URL strings in the launching Intent, with a
 * "current/total" label. The static start methods put the URLs under "picture_urls" and optionally
 * a starting index under "position". initView reads both, builds the pager and jumps to that page,
 * and initListener keeps the label in step as pages change. The page listener reads pictureUrls,
 * which initView fills.
 */
package com.bralevo.news.ui.index;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.dev.base.image.GlideManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.bralevo.news.R;

import java.util.Arrays;
import java.util.List;

/**
 * 图片浏览。
 */
public class BrowsePictureActivity extends BaseActivity {

    @BindView(R.id.browse_picture_vp_container)
    ViewPager vVpContent;

    @BindView(R.id.browse_picture_tv_position)
    TextView vTvPosition;

    /**
     * URL array from the Intent; its length is the total shown in the label.
     */
    private String[] pictureUrls;

    @Override
    protected boolean useInnerContainer() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_picture;
    }

    @Override
    public void initView(View windowRoot) {
        TitleBarBuilder.create(this)
                .setBackgroundColor(R.color.colorFFFFFF)
                .setTransparent(true)
                .show();

        // Arrays.asList needs a non-null array, so the activity must be launched with this extra,
        // as both start methods do.
        pictureUrls = getIntent().getStringArrayExtra("picture_urls");

        vVpContent.setAdapter(new PicturePagerAdapter(Arrays.asList(pictureUrls)));
        // Launches through start carry no position, so they open on index 0.
        int position = getIntent().getIntExtra("position", 0);
        // The label is 1-based and starts at the opening picture; for example, five pictures
        // opened at the first show "1/5". Page changes rewrite it in initListener.
        vTvPosition.setText(String.format("%s/%s", position + 1, pictureUrls.length));
        // Set after the adapter is attached, so the pager opens directly on the requested picture.
        vVpContent.setCurrentItem(position);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        vVpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The pager reports 0-based positions; swiping to the third of five pictures gives
                // 2 and shows "3/5".
                vTvPosition.setText(String.format("%s/%s", position + 1, pictureUrls.length));
            }
        });
    }

    /**
     * Writes no position extra, so initView falls back to the first picture.
     */
    public static void start(Context context, String[] urls) {
        Intent intent = new Intent(context, BrowsePictureActivity.class);
        intent.putExtra("picture_urls", urls);
        context.startActivity(intent);
    }

    /**
     * 直接跳转到指定的位置。
     *
     * @param context  上下文对象。
     * @param urls     图片列表。
     * @param position 开始的位置。
     */
    public static void startAtPosition(Context context, String[] urls, int position) {
        Intent intent = new Intent(context, BrowsePictureActivity.class);
        intent.putExtra("picture_urls", urls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 图片浏览的adapter。
     */
    private static class PicturePagerAdapter extends PagerAdapter {

        // 图片的url路径。
        private List<String> urls;

        PicturePagerAdapter(List<String> list) {
            this.urls = list;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            // The cast holds only if the item layout's root view is a PhotoView.
            PhotoView photoView = (PhotoView) View.inflate(context, R.layout.item_vp_news_picture, null);
            GlideManager.getRequestManager(context)
                    .load(urls.get(position))
                    .placeholder(R.mipmap.bg_picture_default)
                    .into(photoView);
            // The page adds itself to the container; the returned view is the key later given to
            // isViewFromObject and destroyItem.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removed pages are rebuilt by instantiateItem, which reloads the image, when they
            // come back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Holds because instantiateItem returns the page view itself as its key.
            return view == object;
        }
    }

}
