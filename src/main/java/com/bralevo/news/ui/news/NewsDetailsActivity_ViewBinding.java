/*
 * Binds NewsDetailsActivity's annotated fields to views found under a source view and wires the
 * three footer share views to shareClicked. Every lookup is required: a missing id or a view of
 * the wrong type throws, naming the field or method in the message. unbind reverses this by
 * nulling the activity's fields and removing the click listeners, and may run only once.
 */
package com.bralevo.news.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "already cleared" marker: it is null after unbind.
   */
  private NewsDetailsActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View shareWxView;
  private View shareCircleView;
  private View shareSinaView;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // The decor view is the window's root, so every view of the activity layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    target.vSvParent = Utils.findRequiredViewAsType(source, R.id.news_details_sv_parent, "field 'vSvParent'", ScrollView.class);
    target.vWvContent = Utils.findRequiredViewAsType(source, R.id.news_details_wv_content, "field 'vWvContent'", WebView.class);
    target.vLlCommentListParent = Utils.findRequiredViewAsType(source, R.id.news_details_ll_comment_list_parent, "field 'vLlCommentListParent'", LinearLayout.class);
    target.vTvTitle = Utils.findRequiredViewAsType(source, R.id.news_details_header_tv_title, "field 'vTvTitle'", TextView.class);
    target.vImgHeadPic = Utils.findRequiredViewAsType(source, R.id.news_details_header_img_head_pic, "field 'vImgHeadPic'", ImageView.class);
    target.vTvSource = Utils.findRequiredViewAsType(source, R.id.news_details_header_tv_source, "field 'vTvSource'", TextView.class);
    target.vTvTime = Utils.findRequiredViewAsType(source, R.id.news_details_header_tv_time, "field 'vTvTime'", TextView.class);
    target.vBtnAttention = Utils.findRequiredViewAsType(source, R.id.news_details_header_btn_attention, "field 'vBtnAttention'", Button.class);
    target.vRvRecommendRead = Utils.findRequiredViewAsType(source, R.id.news_details_footer_rv_recommend_read, "field 'vRvRecommendRead'", RecyclerView.class);
    target.vImgLike = Utils.findRequiredViewAsType(source, R.id.news_detail_footer_img_like, "field 'vImgLike'", ImageView.class);
    target.vCommentListClose = Utils.findRequiredViewAsType(source, R.id.news_details_img_comment_list_close, "field 'vCommentListClose'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.news_details_footer_tv_share_wx, "method 'shareClicked'");
    shareWxView = view;
    // A DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a quick double tap calls shareClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_details_footer_tv_share_circle, "method 'shareClicked'");
    shareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_details_footer_tv_share_sina, "method 'shareClicked'");
    shareSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSvParent = null;
    target.vWvContent = null;
    target.vLlCommentListParent = null;
    target.vTvTitle = null;
    target.vImgHeadPic = null;
    target.vTvSource = null;
    target.vTvTime = null;
    target.vBtnAttention = null;
    target.vRvRecommendRead = null;
    target.vImgLike = null;
    target.vCommentListClose = null;

    // Removing the listeners drops their references to target, which the anonymous classes hold.
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareCircleView.setOnClickListener(null);
    shareCircleView = null;
    shareSinaView.setOnClickListener(null);
    shareSinaView = null;
  }
}
