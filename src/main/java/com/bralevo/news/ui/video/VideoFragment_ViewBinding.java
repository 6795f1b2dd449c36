/*
 * Binds VideoFragment's tab layout and pager fields to views under the given root, failing if
 * either is missing; unbind nulls them and can run only once.
 */
package com.bralevo.news.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.base.view.tab.PagerTabLayout;
import com.bralevo.news.R;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    @UiThread
    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;

        target.vLayoutTab = Utils.findRequiredViewAsType(source, R.id.fragment_video_layout_tab, "field 'vLayoutTab'", PagerTabLayout.class);
        target.vVpContainer = Utils.findRequiredViewAsType(source, R.id.fragment_video_vp_container, "field 'vVpContainer'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vLayoutTab = null;
        target.vVpContainer = null;
    }
}
