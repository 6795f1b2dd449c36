/*
 * Shows short-video cards in a horizontal list with nested scrolling turned off. setViewData()
 * refills the same ArrayList the adapter was given, so notifyDataSetChanged() sees the new items.
 * It also hides or shows the parent view depending on whether the list has entries. Each card
 * loads its cover through Glide and sets its title and source text. A tap opens
 * ShortVideoDetailsActivity with the current list and the tapped position.
 */
package com.bralevo.news.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dev.base.image.GlideManager;
import com.bralevo.news.R;
import com.bralevo.news.callback.Callback;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.svideo.ShortVideoDetailsActivity;
import com.bralevo.news.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoHorizontalRecyclerView extends RecyclerView {

    /**
     * Shared by reference with the adapter and the click handler. setViewData() changes its
     * contents in place, and both of them rely on that.
     */
    private ArrayList<NewsItem> videoList = new ArrayList<>();
    private HorizontalVideoAdapter adapter;

    public ShortVideoHorizontalRecyclerView(Context context) {
        super(context);
        initView();
    }

    public ShortVideoHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new HorizontalVideoAdapter(videoList);
        setAdapter(adapter);

        // The pool holds up to six holders of view type 0. It is pre-filled with six holders built
        // by the adapter, so those cards can bind without new inflation.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 6);
        for (int i = 0; i < 6; i++) {
            pool.putRecycledView(adapter.createViewHolder(this, 0));
        }
        setRecycledViewPool(pool);
        setNestedScrollingEnabled(false);

        addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes videoList itself, not a copy, along with the clicked adapter position.
                ShortVideoDetailsActivity.start(getContext(), videoList, position);
            }
        });
    }

    public void setViewData(List<NewsItem> list) {
        // The parent, not this view, is hidden, so its surrounding container disappears too. A
        // null or empty list returns early and leaves videoList and the adapter as they were.
        ViewGroup parent = (ViewGroup) (getParent());
        if (list == null || list.size() == 0) {
            if (parent != null) {
                parent.setVisibility(GONE);
            }
            return;
        }

        // Each non-empty call makes the parent visible again, undoing an earlier hide.
        if (parent != null) {
            parent.setVisibility(VISIBLE);
        }
        // Clearing and then adding keeps the same list object that the adapter and the click
        // handler hold.
        videoList.clear();
        videoList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private class HorizontalVideoAdapter extends BaseQuickAdapter<NewsItem, HorizontalVideoAdapter.VideoViewHolder> {

        HorizontalVideoAdapter(@Nullable List<NewsItem> data) {
            super(R.layout.item_list_short_video_display_hor, data);
        }

        protected void bindItem(VideoViewHolder viewHolder, NewsItem item) {
            viewHolder.onResult(item);
        }

        @Override
        protected void convert(VideoViewHolder helper, NewsItem item) {
            // Binding goes from convert() to bindItem() to the holder's onResult(), which sets the
            // image and both texts.
            bindItem(helper, item);
        }

        class VideoViewHolder extends BaseViewHolder implements Callback<NewsItem> {

            ImageView coverImage;
            TextView sourceText;
            TextView titleText;

            public VideoViewHolder(View itemView) {
                super(itemView);
                coverImage = (ImageView) itemView.findViewById(R.id.short_video_display_hor_img_video_pic);
                sourceText = (TextView) itemView.findViewById(R.id.short_video_display_hor_tv_source);
                titleText = (TextView) itemView.findViewById(R.id.short_video_display_hor_tv_title);
            }

            @Override
            public void onResult(NewsItem result) {
                // MultiTransformation applies CenterCrop before RoundedCorners, whose 3 dp radius
                // DensityUtil converts to pixels. The image then fades in with a cross-fade.
                GlideManager.getRequestManager(coverImage.getContext())
                        .load(result.video_image)
                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DensityUtil.dpToPx(ShortVideoHorizontalRecyclerView.this.getContext(), 3f)))))
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .into(coverImage);
                titleText.setText(result.video_title);
                sourceText.setText(result.mem_name);
            }
        }
    }
}
