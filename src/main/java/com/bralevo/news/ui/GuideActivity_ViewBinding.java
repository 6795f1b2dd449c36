/*
 * Finds the guide pager in the window's view tree and assigns it to the activity's field, then
 * clears that field again on unbind. The single-argument constructor searches from the decor view.
 * A second call to unbind throws, because the first call nulls the stored target.
 */
package com.bralevo.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;

/**
 * GuideActivity控件绑定类
 */
public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.vVpContent = Utils.findRequiredViewAsType(source, R.id.guide_vp_content, "field 'vVpContent'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vVpContent = null;
    }
}
