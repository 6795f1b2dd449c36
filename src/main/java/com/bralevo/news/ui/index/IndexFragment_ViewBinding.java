/*
 * Binds IndexFragment's tab layout and pager from the given source view and clears both fields in
 * unbind. Only a constructor with an explicit source view is provided.
 */
package com.bralevo.news.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.base.view.tab.PagerTabLayout;
import com.bralevo.news.R;

public class IndexFragment_ViewBinding implements Unbinder {
    private IndexFragment target;

    @UiThread
    public IndexFragment_ViewBinding(IndexFragment target, View source) {
        this.target = target;

        target.vLayoutTab = Utils.findRequiredViewAsType(source, R.id.fragment_index_layout_tab, "field 'vLayoutTab'", PagerTabLayout.class);
        target.vVpContainer = Utils.findRequiredViewAsType(source, R.id.fragment_index_vp_container, "field 'vVpContainer'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexFragment target = this.target;
        // Works once; the target is dropped first, so a repeat call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vLayoutTab = null;
        target.vVpContainer = null;
    }
}
