// Stands in for EasyPhotos' ImageEngine: how a picker loads pictures into its views.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageEngine {

    void loadPhoto(Context context, String imagePath, ImageView imageView);

    void loadGifAsBitmap(Context context, String imagePath, ImageView imageView);

    void loadGif(Context context, String imagePath, ImageView imageView);

    Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception;
}
