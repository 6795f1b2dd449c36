/*
 * Binds the six annotated view fields of NewsPictureDetailsActivity to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument form searches any root it is given. Every lookup is required, so a missing id or a
 * wrong view type fails while binding, with a message naming the field. unbind drops the target
 * and nulls each bound field, and a second call throws IllegalStateException.
 */
package com.bralevo.news.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class NewsPictureDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. Null afterwards marks the bindings as cleared.
   */
  private NewsPictureDetailsActivity target;

  @UiThread
  public NewsPictureDetailsActivity_ViewBinding(NewsPictureDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPictureDetailsActivity_ViewBinding(NewsPictureDetailsActivity target, View source) {
    this.target = target;

    target.vVpContainer = Utils.findRequiredViewAsType(source, R.id.news_picture_details_vp_container, "field 'vVpContainer'", ViewPager.class);
    target.vTouchCancelKeyboard = Utils.findRequiredView(source, R.id.news_picture_details_touch, "field 'vTouchCancelKeyboard'");
    target.vLlCommentListParent = Utils.findRequiredViewAsType(source, R.id.news_picture_details_ll_comment_list_parent, "field 'vLlCommentListParent'", LinearLayout.class);
    target.vTvContent = Utils.findRequiredViewAsType(source, R.id.news_picture_details_tv_content, "field 'vTvContent'", TextView.class);
    target.vTvCommentCount = Utils.findRequiredViewAsType(source, R.id.news_picture_details_tv_comment_count, "field 'vTvCommentCount'", TextView.class);
    target.vImgCommentListClose = Utils.findRequiredViewAsType(source, R.id.news_picture_details_img_comment_close, "field 'vImgCommentListClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPictureDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call fails at
    // the check above.
    this.target = null;

    target.vVpContainer = null;
    target.vTouchCancelKeyboard = null;
    target.vLlCommentListParent = null;
    target.vTvContent = null;
    target.vTvCommentCount = null;
    target.vImgCommentListClose = null;
  }
}
