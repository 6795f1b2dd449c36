/*
 * Shows a list of short-video items, each as a card with a cover image and a title.
 * BaseQuickAdapter inflates the item layout and creates a ViewHolder for each row. convert passes
 * each NewsItem to the holder's onResult, which sets the title text and starts a Glide load of the
 * cover.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dev.base.image.GlideManager;
import com.bralevo.news.R;
import com.bralevo.news.callback.Callback;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.util.LayoutSizer;

import java.util.List;

public class ShortVideoListAdapter extends BaseQuickAdapter<NewsItem, ShortVideoListAdapter.ViewHolder> {

    public ShortVideoListAdapter(@Nullable List<NewsItem> data) {
        super(R.layout.item_list_short_video_display, data);
    }

    @Override
    protected void convert(ViewHolder holder, NewsItem item) {
        holder.onResult(item);
    }

    static class ViewHolder extends BaseViewHolder implements Callback<NewsItem> {
        @BindView(R.id.short_video_display_layout_parent)
        FrameLayout layoutParent;
        @BindView(R.id.short_video_display_img_pic)
        ImageView imgPic;
        @BindView(R.id.short_video_display_txt_title)
        TextView txtTitle;

        public ViewHolder(View view) {
            super(view);
            // Binding has to come before setCardHeight, because layoutParent stays null until
            // ButterKnife assigns it.
            ButterKnife.bind(this, view);
            LayoutSizer.setCardHeight(layoutParent);
        }

        @Override
        public void onResult(NewsItem item) {
            txtTitle.setText(item.video_title);
            // The cover is cropped to fill the view and cross-fades in, replacing whatever image a
            // recycled holder showed before.
            GlideManager.getRequestManager(imgPic)
                    .load(item.video_image)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imgPic);
        }
    }
}
