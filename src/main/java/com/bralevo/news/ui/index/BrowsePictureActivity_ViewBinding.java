/*
 * Binds BrowsePictureActivity's pager and label by looking them up by id and assigning its fields,
 * and clears both in unbind. The one-argument constructor searches the window's decor view.
 */
package com.bralevo.news.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class BrowsePictureActivity_ViewBinding implements Unbinder {
    private BrowsePictureActivity target;

    @UiThread
    public BrowsePictureActivity_ViewBinding(BrowsePictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowsePictureActivity_ViewBinding(BrowsePictureActivity target, View source) {
        this.target = target;

        // Fails if the id is absent or the view is not of the given class, naming the field in the
        // message.
        target.vVpContent = Utils.findRequiredViewAsType(source, R.id.browse_picture_vp_container, "field 'vVpContent'", ViewPager.class);
        target.vTvPosition = Utils.findRequiredViewAsType(source, R.id.browse_picture_tv_position, "field 'vTvPosition'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowsePictureActivity target = this.target;
        // unbind works once; the target is dropped first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vVpContent = null;
        target.vTvPosition = null;
    }
}
