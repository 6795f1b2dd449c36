/*
 * Wires MyCommentTabFragment's three tab views to onTabClicked and removes those listeners on
 * unbind. No fields of the fragment are set; only clicks are bound. The only constructor takes a
 * source view, so the caller must pass the fragment's root view. Each listener passes the clicked
 * view itself, and onTabClicked uses its id to tell the tabs apart.
 */
package com.bralevo.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class MyCommentTabFragment_ViewBinding implements Unbinder {
  private MyCommentTabFragment target;

  /**
   * Tab views are kept only so unbind can detach their listeners.
   */
  private View newsTabView;

  private View sVideoTabView;

  private View videoTabView;

  @UiThread
  public MyCommentTabFragment_ViewBinding(MyCommentTabFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.news_type_tab_tv_news, "method 'onTabClicked'");
    newsTabView = view;
    // Debouncing stops rapid repeated taps from starting several tab switches at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_type_tab_tv_s_video, "method 'onTabClicked'");
    sVideoTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_type_tab_tv_video, "method 'onTabClicked'");
    videoTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is not read after this check, since no fragment fields were bound that need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener drops its reference to the fragment, so the views no longer call
    // into it.
    newsTabView.setOnClickListener(null);
    newsTabView = null;
    sVideoTabView.setOnClickListener(null);
    sVideoTabView = null;
    videoTabView.setOnClickListener(null);
    videoTabView = null;
  }
}
