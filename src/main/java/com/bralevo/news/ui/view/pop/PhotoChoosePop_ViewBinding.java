/*
 * Wires PhotoChoosePop's three choice views to its onClick() method. The constructor takes the
 * popup and its inflated layout, and each view gets a DebouncingOnClickListener. Each lookup is
 * required, so a layout missing one of the ids fails during construction. unbind() removes the
 * three listeners and clears the stored views.
 */
package com.bralevo.news.ui.view.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class PhotoChoosePop_ViewBinding implements Unbinder {
    private PhotoChoosePop target;

    private View view2131296390;
    private View view2131296391;
    private View view2131296389;

    @UiThread
    public PhotoChoosePop_ViewBinding(final PhotoChoosePop target, View source) {
        this.target = target;

        View view;
        // The order of registration (pick, take, cancel) does not matter, because onClick()
        // branches on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.choose_phone_tv_pick_picture, "method 'onClick'");
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_phone_tv_take_photo, "method 'onClick'");
        view2131296391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_phone_tv_cancel, "method 'onClick'");
        view2131296389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is set to null right after this check, so a second unbind() throws instead of
        // touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296391.setOnClickListener(null);
        view2131296391 = null;
        view2131296389.setOnClickListener(null);
        view2131296389 = null;
    }
}
