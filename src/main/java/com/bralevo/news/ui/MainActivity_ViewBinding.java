/*
 * Finds the bottom tab bar in the window's view tree and assigns it to the activity, searching
 * from the decor view when no root is given. unbind nulls the field and the stored target, so a
 * second call to unbind throws IllegalStateException.
 */
package com.bralevo.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.base.view.navigation.BottomBar;
import com.bralevo.news.R;

/**
 * MainActivity控件绑定类
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.vBottomBar = Utils.findRequiredViewAsType(source, R.id.home_bnv_tab_parent, "field 'vBottomBar'", BottomBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vBottomBar = null;
    }
}
