/*
 * Finds IssuedByPhotoActivity's RecyclerView by id, assigns it to the activity's field, and nulls
 * it in unbind. The one-argument constructor searches the window's decor view.
 */
package com.bralevo.news.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class IssuedByPhotoActivity_ViewBinding implements Unbinder {
    private IssuedByPhotoActivity target;

    @UiThread
    public IssuedByPhotoActivity_ViewBinding(IssuedByPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IssuedByPhotoActivity_ViewBinding(IssuedByPhotoActivity target, View source) {
        this.target = target;

        target.vRvAddPicDisplay = Utils.findRequiredViewAsType(source, R.id.issued_by_photo_rv_add_pic_display, "field 'vRvAddPicDisplay'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IssuedByPhotoActivity target = this.target;
        // A second unbind throws, since the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vRvAddPicDisplay = null;
    }
}
