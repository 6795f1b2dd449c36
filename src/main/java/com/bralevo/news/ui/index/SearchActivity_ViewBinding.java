/*
 * Binds the seven annotated view fields of SearchActivity to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, the two-argument one
 * searches the given root, and each lookup fails with an error naming the field if the id is
 * missing or has another type. unbind drops its link to the activity before nulling fields and
 * throws on a second call.
 */
package com.bralevo.news.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
	/**
	 * Held only so unbind can reach the activity; null after unbind, which is how a repeat call is
	 * detected.
	 */
	private SearchActivity target;

	@UiThread
	public SearchActivity_ViewBinding(SearchActivity target) {
		// The decor view is the top of the activity's window, so every id in the content layout is
		// reachable from it.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SearchActivity_ViewBinding(SearchActivity target, View source) {
		this.target = target;

		target.vFlSearchResultContainer = Utils.findRequiredViewAsType(
			source, R.id.search_fl_result_container, "field 'vFlSearchResultContainer'", FrameLayout.class);
		target.vTflSearchHistoryContent = Utils.findRequiredViewAsType(
			source, R.id.search_tfl_history_content, "field 'vTflSearchHistoryContent'", TagFlowLayout.class);
		target.vRlSearchHistoryParent = Utils.findRequiredViewAsType(
			source, R.id.search_rl_history_parent, "field 'vRlSearchHistoryParent'", RelativeLayout.class);
		target.vRvSearchHotNews = Utils.findRequiredViewAsType(
			source, R.id.search_rv_hot_news_content, "field 'vRvSearchHotNews'", RecyclerView.class);
		target.vRlHotNewsParent = Utils.findRequiredViewAsType(
			source, R.id.search_rl_hot_news_parent, "field 'vRlHotNewsParent'", RelativeLayout.class);
		target.vTvSearchTypeNews = Utils.findRequiredViewAsType(source, R.id.search_tv_type_news, "field 'vTvSearchTypeNews'", TextView.class);
		target.vTvSearchTypeShortVideo = Utils.findRequiredViewAsType(
			source, R.id.search_tv_type_short_video, "field 'vTvSearchTypeShortVideo'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only annotated fields are nulled; tvCancel and etInput, found by hand in initView, are
		// left as they are.
		target.vFlSearchResultContainer = null;
		target.vTflSearchHistoryContent = null;
		target.vRlSearchHistoryParent = null;
		target.vRvSearchHotNews = null;
		target.vRlHotNewsParent = null;
		target.vTvSearchTypeNews = null;
		target.vTvSearchTypeShortVideo = null;
	}
}
