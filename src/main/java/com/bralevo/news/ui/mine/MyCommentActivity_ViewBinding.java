/*
 * Fills MyCommentActivity's one bound field, the ViewPager, from its layout and clears it again on
 * unbind. The one-argument constructor searches the whole window.
 */
package com.bralevo.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    // Looks the view up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    // Fails right away if the id is missing or the view is not a ViewPager, so the field is never
    // left silently null.
    target.vVpContent = Utils.findRequiredViewAsType(source, R.id.my_comment_vp_content, "field 'vVpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vVpContent = null;
  }
}
