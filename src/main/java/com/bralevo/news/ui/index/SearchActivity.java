/*
 * Runs the search screen: on start it adds one SearchResultFragment into the result container and
 * requests search history, whose callback stores the model and fills the history tags and the
 * recommended list. A keyboard search action or a history tag tap goes through search, which sends
 * the keyword to the fragment as a tabbed search or a single-type search, depending on searchType.
 * Tapping a type button only sets searchType and enters result mode, without searching.
 * exitResultMode undoes result mode, and back press uses its boolean to decide whether to close
 * the screen.
 */
package com.bralevo.news.ui.index;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.util.ToastUtil;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.model.HistoryModel;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.adapter.NewsListAdapter;
import com.bralevo.news.ui.news.NewsDetailsActivity;
import com.bralevo.news.ui.news.NewsPictureDetailsActivity;
import com.bralevo.news.ui.video.VideoDetailsActivity;
import com.bralevo.news.util.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchActivity extends BaseActivity {
	@BindView(R.id.search_fl_result_container)
	FrameLayout vFlSearchResultContainer;
	@BindView(R.id.search_tfl_history_content)
	TagFlowLayout vTflSearchHistoryContent;
	@BindView(R.id.search_rl_history_parent)
	RelativeLayout vRlSearchHistoryParent;
	@BindView(R.id.search_rv_hot_news_content)
	RecyclerView vRvSearchHotNews;
	@BindView(R.id.search_rl_hot_news_parent)
	RelativeLayout vRlHotNewsParent;
	@BindView(R.id.search_tv_type_news)
	TextView vTvSearchTypeNews;
	@BindView(R.id.search_tv_type_short_video)
	TextView vTvSearchTypeShortVideo;

	private TextView tvCancel;
	private EditText etInput;

	/**
	 * Created and added once in initData; search and exitResultMode only toggle its container's
	 * visibility, so the same instance serves every query.
	 */
	private SearchResultFragment resultFragment;

	/**
	 * Set only when the history request succeeds; tag clicks and recommended item clicks index
	 * into its lists by position, matching the lists passed to showHistory and showHotNews.
	 */
	private HistoryModel history;

	/**
	 * Empty means a tabbed search across categories; "news" or "s_video" select the single-type
	 * search. The type buttons set it and exitResultMode clears it.
	 */
	private String searchType = "";

	@Override
	public int getLayoutId() {
		return R.layout.activity_search;
	}

	@Override
	public void initData() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.add(R.id.search_fl_result_container, resultFragment = new SearchResultFragment());
		// commitAllowingStateLoss lets the add go through even after state has been saved, at the
		// cost of that add not being restored.
		transaction.commitAllowingStateLoss();

		// The response is applied in historyCallback.onHistoryLoaded; on failure nothing is
		// updated.
		NewsApi.fetchSearchHistory(historyCallback);
	}

	private void showHistory(List<HistoryModel.HistoryItem> historyItems) {
		// A null or empty list hides the whole history section rather than showing an empty tag
		// layout.
		if (historyItems == null || historyItems.size() == 0) {
			vRlSearchHistoryParent.setVisibility(View.GONE);
			return;
		}

		vRlSearchHistoryParent.setVisibility(View.VISIBLE);
		vTflSearchHistoryContent.setAdapter(new TagAdapter<HistoryModel.HistoryItem>(historyItems) {
			@Override
			public View getView(FlowLayout flowLayout, int position, HistoryModel.HistoryItem item) {
				// Each tag inflates a new TextView from the tag layout and shows the item's search
				// text.
				TextView tvHistory = (TextView) View.inflate(getContext(), R.layout.item_tag_search_history, null);
				tvHistory.setText(item.search);
				return tvHistory;
			}
		});
	}

	private void showHotNews(List<NewsItem> newsItems) {
		// Same rule as showHistory: with nothing to show, the whole recommended section is hidden.
		if (newsItems == null || newsItems.size() == 0) {
			vRlHotNewsParent.setVisibility(View.GONE);
			return;
		}
		vRlHotNewsParent.setVisibility(View.VISIBLE);

		vRvSearchHotNews.setAdapter(new NewsListAdapter(newsItems));
	}

	@Override
	public void initView(View rootView) {
		// The cancel text and keyword input live in this title view, not the activity layout, so
		// they are looked up here instead of by annotation.
		View titleView = View.inflate(getContext(), R.layout.view_search_title_content_edit, null);
		tvCancel = (TextView) titleView.findViewById(R.id.search_tv_cancel);
		etInput = (EditText) titleView.findViewById(R.id.search_et_input_keyword);

		// The left title button runs exitResultMode. It only resets the screen when the back image
		// is visible and does nothing otherwise.
		TitleBarBuilder.create(this)
				.setLeftClickListener(v -> exitResultMode())
				.setCenterView(titleView)
				.show();

		vRvSearchHotNews.setHasFixedSize(true);
		vRvSearchHotNews.setNestedScrollingEnabled(false);
		vRvSearchHotNews.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	@Override
	public void initListener() {
		// Cancel closes the screen at once, unlike back, which first leaves result mode.
		tvCancel.setOnClickListener(v -> finish());

		// Only the keyboard's search action submits; returning true consumes it, and other actions
		// fall through to default handling.
		etInput.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				submitSearch();
				return true;
			}
			return false;
		});

		vRvSearchHotNews.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The position indexes history.recommend, the same list given to the adapter in
				// showHotNews.
				openRecommendItem(position);
			}
		});

		vTflSearchHistoryContent.setOnTagClickListener((view, position, parent) -> {
			// The tag's text goes into the input with the cursor at its end, then is searched
			// directly, bypassing submitSearch's empty-keyword check.
			HistoryModel.HistoryItem item = history.history.get(position);
			etInput.setText(item.search);
			etInput.setSelection(item.search.length());

			search(item.search);

			return true;
		});

		vTvSearchTypeNews.setOnClickListener(v -> {
			// Choosing a type clears the input and changes its hint but does not search; the next
			// submit uses this type.
			searchType = "news";
			etInput.setText("");
			etInput.setHint("搜索新闻");

			showResultModeTitle();
		});
		vTvSearchTypeShortVideo.setOnClickListener(v -> {
			searchType = "s_video";
			etInput.setText("");
			etInput.setHint("搜索小视频");

			showResultModeTitle();
		});
	}

	private void submitSearch() {
		String keyword = etInput.getText().toString();
		// An empty keyword only shows a toast; otherwise focus is cleared before searching.
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.show(getContext(), "请输入您要搜索的关键词");
		} else {
			etInput.clearFocus();
			search(keyword);
		}
	}

	private void openRecommendItem(int position) {
		NewsItem item = history.recommend.get(position);

		// Non-video items open the picture screen when type_id equals NewsItem.TYPE_ID_PICTURE and
		// the article screen otherwise; video items pass the whole item, not just its id.
		if (item.getItemType() != AppConstants.VIEW_TYPE_VIDEO) {
			if (NewsItem.TYPE_ID_PICTURE.equals(item.type_id)) {
				NewsPictureDetailsActivity.start(getContext(), item.id);
			} else {
				NewsDetailsActivity.start(getContext(), item.id);
			}
		} else {
			VideoDetailsActivity.startWithItem(getContext(), item);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first leaves result mode when it is active; only a back with result mode off
		// reaches the default and closes the screen.
		if (exitResultMode()) return;
		super.onBackPressed();
	}

	private void search(String keyword) {
		// Example: after tapping the short video type, searchType is "s_video", so the keyword
		// goes to searchSingleType; after exitResultMode it is empty and the keyword goes to the
		// tabbed search.
		if (TextUtils.isEmpty(searchType)) {
			resultFragment.search(keyword);
		} else {
			resultFragment.searchSingleType(keyword, searchType);
		}
		vFlSearchResultContainer.setVisibility(View.VISIBLE);

		showResultModeTitle();

		KeyboardUtil.hideKeyboard(etInput);
	}

	/**
	 * Shows the back image and sets the input's left margin to 5dp. exitResultMode restores 15dp,
	 * so the two values must change together.
	 */
	private void showResultModeTitle() {
		getPresenter().getLeftImage().setVisibility(View.VISIBLE);
		getPresenter().getLeftImage().setImageResource(R.mipmap.ic_title_back);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) etInput.getLayoutParams();
		params.leftMargin = DensityUtil.dpToPx(getContext(), 5.0F);
		etInput.setLayoutParams(params);
	}

	private boolean exitResultMode() {
		// The back image's visibility is the only record of result mode, so it must change only in
		// showResultModeTitle and here.
		if (getPresenter().getLeftImage().getVisibility() == View.VISIBLE) {
			searchType = "";

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) etInput.getLayoutParams();
			params.leftMargin = DensityUtil.dpToPx(getContext(), 15.0F);
			etInput.setLayoutParams(params);

			etInput.setText("");
			etInput.setHint("搜索关键词试试");

			getPresenter().getLeftImage().setVisibility(View.GONE);

			// Only the container is hidden; the fragment and any tabs it built stay, so a later
			// search reuses them.
			vFlSearchResultContainer.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * onSuccess forwards to onHistoryLoaded; onFailure does nothing.
	 */
	private ResponseCallback<HistoryModel> historyCallback = new ResponseCallback<HistoryModel>() {
		@Override
		public void onSuccess(HistoryModel data) {
			onHistoryLoaded(data);
		}

		@Override
		public void onFailure(Throwable e) {

		}

		public void onHistoryLoaded(HistoryModel data) {
			history = data;

			showHistory(data.history);
			showHotNews(data.recommend);
		}
	};

	/**
	 * Starts the screen with no extras; all data is loaded in initData.
	 */
	public static void launch(Context context) {
		context.startActivity(new Intent(context, SearchActivity.class));
	}
}
