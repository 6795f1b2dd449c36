/*
 * Binds PostCommentFragment's views by id and wires its click handlers, then releases both in
 * unbind. The constructor finds each required view in source, casts it to the field's type and
 * assigns it to the target. For the collect, like, share and publish views it also installs a
 * DebouncingOnClickListener that calls the matching fragment method. It keeps its own references
 * to those four views so unbind can remove their listeners after clearing the fragment's fields.
 */
package com.bralevo.news.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.bralevo.news.R;

public class PostCommentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private PostCommentFragment target;

  /**
   * The clickable views are kept here because unbind must drop each one's listener, and the
   * publish view has no fragment field at all.
   */
  private View collectView;

  private View likeView;

  private View relayView;

  private View publishView;

  @UiThread
  public PostCommentFragment_ViewBinding(PostCommentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the quoted field text goes
    // into its error message.
    target.vTopDivider = Utils.findRequiredView(source, R.id.post_comment_view_top_divider, "field 'vTopDivider'");
    target.vLayoutShowParent = Utils.findRequiredViewAsType(source, R.id.post_comment_layout_show_parent, "field 'vLayoutShowParent'", LinearLayout.class);
    target.vLayoutInputParent = Utils.findRequiredViewAsType(source, R.id.post_comment_layout_input_parent, "field 'vLayoutInputParent'", LinearLayout.class);
    target.vEtInput = Utils.findRequiredViewAsType(source, R.id.post_comment_et_input, "field 'vEtInput'", EditText.class);
    target.vTxtWriteComment = Utils.findRequiredViewAsType(source, R.id.post_comment_txt_write_comment, "field 'vTxtWriteComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.post_comment_img_collect, "field 'vImgCollect' and method 'collectClicked'");
    target.vImgCollect = Utils.castView(view, R.id.post_comment_img_collect, "field 'vImgCollect'", ImageView.class);
    collectView = view;
    // The debouncing wrapper ignores rapid repeat clicks, so a quick double tap does not call
    // collectClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_comment_img_like, "field 'vImgLike' and method 'likeClicked'");
    target.vImgLike = Utils.castView(view, R.id.post_comment_img_like, "field 'vImgLike'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_comment_img_relay, "field 'vImgRelay' and method 'relayClicked'");
    target.vImgRelay = Utils.castView(view, R.id.post_comment_img_relay, "field 'vImgRelay'", ImageView.class);
    relayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relayClicked();
      }
    });
    target.vImgCommentCount = Utils.findRequiredViewAsType(source, R.id.post_comment_img_comment_count, "field 'vImgCommentCount'", ImageView.class);
    target.vPanelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'vPanelRoot'", KPSwitchFSPanelFrameLayout.class);
    target.vTvCommentCount = Utils.findRequiredViewAsType(source, R.id.post_comment_tv_comment_count, "field 'vTvCommentCount'", TextView.class);
    // Publish gets a click handler but no field, so only the listener and the local reference are
    // kept.
    view = Utils.findRequiredView(source, R.id.post_comment_tv_publish, "method 'publishClicked'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTopDivider = null;
    target.vLayoutShowParent = null;
    target.vLayoutInputParent = null;
    target.vEtInput = null;
    target.vTxtWriteComment = null;
    target.vImgCollect = null;
    target.vImgLike = null;
    target.vImgRelay = null;
    target.vImgCommentCount = null;
    target.vPanelRoot = null;
    target.vTvCommentCount = null;

    // Removing the listeners stops these views from calling into the released fragment.
    collectView.setOnClickListener(null);
    collectView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    relayView.setOnClickListener(null);
    relayView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
