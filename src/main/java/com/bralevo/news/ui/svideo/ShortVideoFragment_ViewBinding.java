/*
 * Looks up the pager and tab strip of ShortVideoFragment in the given root view and stores them in
 * its fields; unbind sets them back to null and may run only once.
 */
package com.bralevo.news.ui.svideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.base.view.tab.PagerTabLayout;
import com.bralevo.news.R;

public class ShortVideoFragment_ViewBinding implements Unbinder {
    private ShortVideoFragment target;

    @UiThread
    public ShortVideoFragment_ViewBinding(ShortVideoFragment target, View source) {
        this.target = target;

        // Both ids must exist in the layout with the stated types, or the lookup throws.
        target.vVpContainer = Utils.findRequiredViewAsType(source, R.id.fragment_short_video_vp_container, "field 'vVpContainer'", ViewPager.class);
        target.vLayoutTab = Utils.findRequiredViewAsType(source, R.id.fragment_short_video_layout_tab, "field 'vLayoutTab'", PagerTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vVpContainer = null;
        target.vLayoutTab = null;
    }
}
