/*
 * Shows a paged news list for one channel. The base RecyclerFragment calls requestPage with a
 * PageInfo; this sends the page number and channel id to NewsApi.fetchNewsList, parseList hands
 * model.data to the adapter made by createAdapter, and onItemClick routes taps by item type. The
 * channel comes from the "channel_id" argument set by newInstance and falls back to "1".
 */
package com.bralevo.news.ui.news;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.base.RecyclerFragment;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.model.PageInfo;
import com.bralevo.news.AppConstants;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.NewsListParams;
import com.bralevo.news.model.NewsDataModel;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.adapter.NewsListAdapter;
import com.bralevo.news.ui.video.VideoDetailsActivity;

import java.util.List;

public class NewsListFragment extends RecyclerFragment<NewsDataModel, NewsItem> {

    /**
     * Stays "1" when the fragment has no arguments, as with fragments made by
     * NewsListRecommendFragment.newInstance.
     */
    protected String channelId = "1";

    public static NewsListFragment newInstance(String channelName, String id) {
        NewsListFragment f = new NewsListFragment();
        f.setPagerTitle(channelName);
        // Stored under "channel_id", the key initData reads back.
        f.putArgument("channel_id", id);

        return f;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getString with a default returns "1" when the key is missing or maps to null.
            channelId = args.getString("channel_id", "1");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View rootView) {
        // Keeps up to 10 off-screen item views ready for reuse, so scrolling back does not rebind
        // them.
        getRecyclerView().setItemViewCacheSize(10);
        getRecyclerView().setDrawingCacheEnabled(true);
        getRecyclerView().setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    protected void requestPage(PageInfo page, ResponseCallback<NewsDataModel> callback) {
        NewsApi.fetchNewsList(new NewsListParams(page.getPageNumber(), channelId), callback);
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<NewsItem> list) {
        return new NewsListAdapter(list);
    }

    @Override
    protected List<NewsItem> parseList(NewsDataModel model) {
        return model.data;
    }

    @Override
    protected void onItemClick(View view, NewsItem item, int position) {
        // Same routing as NewsDetailsActivity.openRecommendItem, except that no screen is finished
        // here.
        switch (item.getItemType()) {

            case AppConstants.VIEW_TYPE_VIDEO:
                VideoDetailsActivity.startWithItem(requireContext(), item);
                break;

            // Short-video items are ignored on tap.
            case AppConstants.VIEW_TYPE_SHORT_VIDEO:
                break;

            default:
                if (NewsItem.TYPE_ID_PICTURE.equals(item.type_id)) {
                    NewsPictureDetailsActivity.start(requireContext(), item.id);
                } else {
                    NewsDetailsActivity.start(requireContext(), item.id);
                }
                break;

        }
    }
}
