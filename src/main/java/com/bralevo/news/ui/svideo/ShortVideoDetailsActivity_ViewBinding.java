/*
 * Fills and clears the two view fields of ShortVideoDetailsActivity. The one-argument constructor
 * looks the views up in the window's decor view, and unbind sets the fields back to null.
 */
package com.bralevo.news.ui.svideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class ShortVideoDetailsActivity_ViewBinding implements Unbinder {
    private ShortVideoDetailsActivity target;

    @UiThread
    public ShortVideoDetailsActivity_ViewBinding(ShortVideoDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShortVideoDetailsActivity_ViewBinding(ShortVideoDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.vVpContainer = Utils.findRequiredViewAsType(source, R.id.short_video_details_vp_container, "field 'vVpContainer'", ViewPager.class);
        target.vImgTemp = Utils.findRequiredViewAsType(source, R.id.short_video_details_img_temp, "field 'vImgTemp'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoDetailsActivity target = this.target;
        // A second unbind fails here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vVpContainer = null;
        target.vImgTemp = null;
    }
}
