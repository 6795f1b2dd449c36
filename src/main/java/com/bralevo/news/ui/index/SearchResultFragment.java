/*
 * Shows search results for SearchActivity in one of two layouts. search shows the tabbed layout:
 * on the first call it requests news categories and builds one list fragment per category into a
 * ViewPager, and on later calls it gives each existing list the new keyword and reloads it.
 * searchSingleType shows the single layout and replaces its content with a new list fragment for
 * the given type. The keyword field carries the query into the category response, which arrives
 * later.
 */
package com.bralevo.news.ui.index;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dev.base.BaseFragment;
import com.dev.base.RecyclerFragment;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.util.ToastUtil;
import com.dev.base.view.tab.PagerTabLayout;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.CategoryModel;
import com.bralevo.news.ui.adapter.ViewPagerAdapter;
import com.bralevo.news.ui.news.NewsListSearchFragment;
import com.bralevo.news.ui.svideo.ShortVideoListSearchFragment;
import com.bralevo.news.ui.video.VideoListSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {
	@BindView(R.id.search_result_vp_container)
	ViewPager vVpContainer;
	@BindView(R.id.search_result_layout_tab)
	PagerTabLayout vLayoutTab;
	@BindView(R.id.search_result_ll_multi_parent)
	LinearLayout vLlMultiParent;
	@BindView(R.id.search_result_ll_single_parent)
	LinearLayout vLlSingleParent;
	@BindView(R.id.search_result_tv_single_title)
	TextView vTvSearchSingleTitle;

	/**
	 * Null until categories first load; while null, search requests categories instead of reusing
	 * tabs.
	 */
	private List<BaseFragment> fragments;

	/**
	 * Read by showCategories when the category response arrives, so the tabs get the latest
	 * keyword set by then.
	 */
	private String keyword;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_search_result;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView(View rootView) {

	}

	@Override
	public void initListener() {

	}

	private void loadCategories() {
		SingleParams params = new SingleParams();
		// Categories are always requested with news_type "news", whatever search type is active.
		params.news_type = "news";
		NewsApi.fetchCategoryItems(params, categoryCallback);
	}

	private ResponseCallback<CategoryModel> categoryCallback = new ResponseCallback<CategoryModel>() {
		@Override
		public void onSuccess(CategoryModel data) {
			onCategoriesLoaded(data);
		}

		@Override
		public void onFailure(Throwable e) {
			// A failure only shows its message; fragments stays null, so the next search requests
			// categories again.
			ToastUtil.show(getContext(), e.getMessage());
		}

		public void onCategoriesLoaded(CategoryModel model) {
			// A null model, like an empty category list in showCategories, also leaves fragments
			// null for a retry on the next search.
			if (model == null) return;
			showCategories(model);
		}
	};

	private void showCategories(CategoryModel model) {
		List<CategoryModel.CategoryItem> items = model.data;
		if (items == null || items.size() == 0) return;

		fragments = new ArrayList<>();
		for (CategoryModel.CategoryItem item : items) {
			String category = item.category_name;
			String categoryId = item.id;

			// The tab name picks the list type: the video and short video names get their own
			// search lists with id "-1", and any other name becomes a news search list keyed by
			// the category's id.
			switch (category) {
				case AppConstants.TAB_NAME_VIDEO:
					fragments.add(VideoListSearchFragment.newInstance(category, "-1", keyword));
					break;
				case AppConstants.TAB_NAME_SHORT_VIDEO:
					fragments.add(ShortVideoListSearchFragment.newInstance(category, "-1", keyword));
					break;
				default:
					fragments.add(NewsListSearchFragment.newInstance(category, categoryId, keyword));
					break;
			}

			vVpContainer.setAdapter(new ViewPagerAdapter(fragments, getChildFragmentManager()));
			vLayoutTab.setupWithViewPager(vVpContainer);
		}
	}

	public void search(String keyword) {
		vLlMultiParent.setVisibility(View.VISIBLE);
		vLlSingleParent.setVisibility(View.GONE);

		this.keyword = keyword;

		if (fragments == null) {
			loadCategories();
		} else {
			for (BaseFragment fragment : fragments) {
				// Only RecyclerFragment tabs are updated, in order: new keyword argument, then
				// resetState, then lazyLoad(false).
				if (fragment instanceof RecyclerFragment) {
					RecyclerFragment listFragment = (RecyclerFragment) fragment;
					listFragment.putArgument("search_keyword", keyword);
					listFragment.resetState();
					listFragment.lazyLoad(false);
				}
			}
			// After a new search the pager returns to the first tab.
			vVpContainer.setCurrentItem(0);
		}
	}

	public void searchSingleType(String keyword, String type) {
		vLlMultiParent.setVisibility(View.GONE);
		vLlSingleParent.setVisibility(View.VISIBLE);

		RecyclerFragment fragment = null;

		switch (type) {
			case "news":
				vTvSearchSingleTitle.setText("相关新闻");
				// The news single search passes id "1", while short video passes "-1".
				fragment = NewsListSearchFragment.newInstance("", "1", keyword);
				break;
			case "s_video":
				vTvSearchSingleTitle.setText("相关小视频");
				fragment = ShortVideoListSearchFragment.newInstance("", "-1", keyword);
				break;
		}

		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// replace removes the previous single-type list, so each call shows a newly created
		// fragment.
		transaction.replace(R.id.search_result_fl_single_content, fragment);
		transaction.commitAllowingStateLoss();
	}
}
