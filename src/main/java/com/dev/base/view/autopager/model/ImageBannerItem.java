package com.dev.base.view.autopager.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dev.base.image.GlideManager;

/**
 * 图片轮播页
 */
public class ImageBannerItem implements AdItem {

    private String imageUrl;
    private String title;
    private View.OnClickListener onClickListener;

    public ImageBannerItem(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(title);
        imageView.setOnClickListener(onClickListener);
        GlideManager.getRequestManager(context).load(imageUrl).into(imageView);
        return imageView;
    }
}
