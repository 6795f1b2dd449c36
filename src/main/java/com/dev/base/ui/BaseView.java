/*
 * Contract for a screen: a layout id, plus separate steps for setting up the view, listeners and
 * data.
 */
package com.dev.base.ui;

import android.support.annotation.LayoutRes;
import android.view.View;

public interface BaseView {
    void initView(final View view);

    void initListener();

    void initData();

    @LayoutRes
    int getLayoutId();

}
