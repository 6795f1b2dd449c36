/*
 * Wires the three tab views of BrowseRecordActivity to onTabClicked, which tells the tabs apart by
 * view id. unbind detaches the three listeners once.
 */
package com.bralevo.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class BrowseRecordActivity_ViewBinding implements Unbinder {
  private BrowseRecordActivity target;

  private View viewNews;

  private View viewSVideo;

  private View viewVideo;

  /**
   * Using the decor view as the root means the tab ids are searched in the whole window.
   */
  @UiThread
  public BrowseRecordActivity_ViewBinding(BrowseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseRecordActivity_ViewBinding(final BrowseRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each tab view is kept so that unbind can remove its listener. findRequiredView fails if the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.news_type_tab_tv_news, "method 'onTabClicked'");
    viewNews = view;
    // Rapid repeated clicks are debounced before they reach onTabClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_type_tab_tv_s_video, "method 'onTabClicked'");
    viewSVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_type_tab_tv_video, "method 'onTabClicked'");
    viewVideo = view;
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
    // target is the only state marking the binding as live, so once it is cleared a second call
    // throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    viewNews.setOnClickListener(null);
    viewNews = null;
    viewSVideo.setOnClickListener(null);
    viewSVideo = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
  }
}
