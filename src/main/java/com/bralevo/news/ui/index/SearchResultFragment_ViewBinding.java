/*
 * Binds the five annotated view fields of SearchResultFragment from a given root view and clears
 * them on unbind. Each lookup fails with an error naming the field if the id is missing or has
 * another type. unbind drops its link to the fragment before nulling fields and throws if called
 * again.
 */
package com.bralevo.news.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.base.view.tab.PagerTabLayout;
import com.bralevo.news.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; null here marks the bindings as cleared.
	 */
	private SearchResultFragment target;

	@UiThread
	public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
		this.target = target;

		// There is only the two-argument constructor, so the caller must pass the fragment's
		// inflated root view.
		target.vVpContainer = Utils.findRequiredViewAsType(source, R.id.search_result_vp_container, "field 'vVpContainer'", ViewPager.class);
		target.vLayoutTab = Utils.findRequiredViewAsType(source, R.id.search_result_layout_tab, "field 'vLayoutTab'", PagerTabLayout.class);
		target.vLlMultiParent = Utils.findRequiredViewAsType(
			source, R.id.search_result_ll_multi_parent, "field 'vLlMultiParent'", LinearLayout.class);
		target.vLlSingleParent = Utils.findRequiredViewAsType(
			source, R.id.search_result_ll_single_parent, "field 'vLlSingleParent'", LinearLayout.class);
		target.vTvSearchSingleTitle = Utils.findRequiredViewAsType(
			source, R.id.search_result_tv_single_title, "field 'vTvSearchSingleTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchResultFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vVpContainer = null;
		target.vLayoutTab = null;
		target.vLlMultiParent = null;
		target.vLlSingleParent = null;
		target.vTvSearchSingleTitle = null;
	}
}
