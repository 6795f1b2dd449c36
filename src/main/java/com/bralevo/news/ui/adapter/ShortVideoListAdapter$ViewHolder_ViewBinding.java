/*
 * Connects ShortVideoListAdapter.ViewHolder's three view fields to the views inside one item
 * layout, then releases them. The constructor looks up each view by id and assigns it to the
 * holder, and unbind nulls the same fields; unbind can succeed only once per instance.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class ShortVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortVideoListAdapter.ViewHolder target;

  @UiThread
  public ShortVideoListAdapter$ViewHolder_ViewBinding(ShortVideoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view found is of another type,
    // and the quoted text names the field in that error.
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.short_video_display_layout_parent, "field 'layoutParent'", FrameLayout.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.short_video_display_img_pic, "field 'imgPic'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.short_video_display_txt_title, "field 'txtTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShortVideoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutParent = null;
    target.imgPic = null;
    target.txtTitle = null;
  }
}
