/*
 * Resizes a view's existing LayoutParams from the screen size so thumbnails, banners, cards and
 * grid cells keep fixed proportions. Each setter needs the view to already have LayoutParams and
 * reapplies them.
 */
package com.bralevo.news.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.dev.base.util.ScreenUtil;

/**
 * 布局尺寸计算器
 */
public class LayoutSizer {

    public static void setThumbnailSize(View view) {
        // Example: a 1080px screen at density 3 loses 126px for 42dp, giving (1080-126)/3 = 318
        // wide and 318*60/106 = 180 high.
        int width = (int) ((ScreenUtil.getScreenWidth(view.getContext()) - dpToPx(view.getContext(), 42)) / 3f);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = (int) (width * 60f / 106f);
        view.setLayoutParams(params);
    }

    public static void setBannerSize(View view) {
        int width = ScreenUtil.getScreenWidth(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        // A 1080px screen gives a 1080 by 597 banner.
        params.height = (int) (width * 199f / 360f);
        view.setLayoutParams(params);
    }

    public static void setCardHeight(View view) {
        Context context = view.getContext();
        // Only the height changes. At 1080px and density 3 the width is 540-12 = 528, so the
        // height is 528*316/178, truncated to 937.
        int width = (int) (ScreenUtil.getScreenWidth(context) / 2f) - dpToPx(context, 4);
        int height = (int) (width * 316f / 178f);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setFullScreenSize(View view) {
        Context context = view.getContext();
        int width = ScreenUtil.getScreenWidth(context);
        int height = ScreenUtil.getScreenHeight(context) - dpToPx(context, 88);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setSquareGridSize(View view) {
        Context context = view.getContext();
        // Three square cells after 30dp of spacing; at 1080px and density 3, (1080-90)/3 = 330.
        int width = (int) ((ScreenUtil.getScreenWidth(context) - dpToPx(context, 30f)) / 3f);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = width;
        view.setLayoutParams(params);
    }

    public static int getGridItemWidth(Context context) {
        // At 1080px and density 3, (1080-180)/3 = 300.
        float width = ScreenUtil.getScreenWidth(context) - dpToPx(context, 60f);
        return (int) (width / 3f);
    }

    private static int dpToPx(Context context, float dp) {
        // The cast truncates, so 4dp at density 2.75 gives 11px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
