/*
 * Attaches the single horizontal list view of a ShortVideoViewHolder by id and detaches it on
 * unbind, which may run only once per binding.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;
import com.bralevo.news.ui.view.ShortVideoHorizontalRecyclerView;

public class NewsListAdapter$ShortVideoViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.ShortVideoViewHolder target;

  @UiThread
  public NewsListAdapter$ShortVideoViewHolder_ViewBinding(
      NewsListAdapter.ShortVideoViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a ShortVideoHorizontalRecyclerView, which is
    // the type the holder's field and onListLoaded rely on.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.news_display_short_video_rv_content, "field 'rvContent'", ShortVideoHorizontalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.ShortVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
