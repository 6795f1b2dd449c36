package com.dev.base.view.autopager.model;

import android.content.Context;
import android.view.View;

/**
 * 轮播的一页
 */
public interface AdItem {

    View createView(Context context);
}
