/*
 * Adapts Glide for the photo picker library by implementing its ImageEngine through the request
 * manager from GlideManager. One lazily created instance serves every caller. Three methods start
 * asynchronous loads into an ImageView, differing in decode type and transition, and
 * getCacheBitmap blocks until a sized Bitmap is available.
 */
package com.bralevo.news.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dev.base.image.GlideManager;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 单例实现Glide图片加载
 */
public class GlideImageLoader implements ImageEngine {
    private static GlideImageLoader mInstance;

    private GlideImageLoader() {
    }

    /**
     * The outer check avoids taking the lock after creation, and the inner check keeps two racing
     * threads from creating two loaders.
     */
    public static GlideImageLoader getInstance() {
        if (mInstance == null) {
            synchronized (GlideImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new GlideImageLoader();
                }
            }
        }
        return mInstance;
    }

    /**
     * 根据路径加载图片
     *
     * @param context   上下文
     * @param imagePath 图片路径
     * @param imageView 用于展示图片的控件
     */
    @Override
    public void loadPhoto(Context context, String imagePath, ImageView imageView) {
        // Loads the path as a drawable and crossfades it in, unlike the Bitmap variant, which
        // shows the result directly.
        GlideManager.getRequestManager(context)
                .load(imagePath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 根据路径以Bitmap形式加载图片
     */
    @Override
    public void loadGifAsBitmap(Context context, String imagePath, ImageView imageView) {
        // Loads as a Bitmap and applies no transition.
        GlideManager.getRequestManager(context)
                .asBitmap()
                .load(imagePath)
                .into(imageView);
    }

    /**
     * 根据路径加载图片，带淡入过渡效果
     */
    @Override
    public void loadGif(Context context, String imagePath, ImageView imageView) {
        // Loads as a GIF and crossfades.
        GlideManager.getRequestManager(context)
                .asGif()
                .load(imagePath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 根据路径加载图片Bitmap
     *
     * @param context 上下文
     * @param path    File路径或者Uri路径
     * @param width   宽
     * @param height  高
     * @return 图片Bitmap
     */
    @Override
    public Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception {
        // The future's get() blocks until Glide has decoded the image at width by height. Glide
        // refuses to wait on the main thread, so callers must run this in the background. Load
        // failures surface as the declared Exception.
        return GlideManager.getRequestManager(context).asBitmap().load(path).submit(width, height).get();
    }
}
