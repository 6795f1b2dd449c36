/*
 * Runs a keyword search as a paged news list, reusing the parent list fragment's paging, parsing
 * and adapter setup. newInstance stores the keyword in the argument bundle, and requestPage reads
 * it back on every page request. The keyword is then sent with the page number to the search
 * endpoint. A missing or empty keyword ends the request at once with a null result instead.
 */
package com.bralevo.news.ui.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.model.PageInfo;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.NewsListParams;
import com.bralevo.news.model.NewsDataModel;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.adapter.NewsListAdapter;

import java.util.List;

public class NewsListSearchFragment extends NewsListFragment {

    /**
     * The keyword is stored under "search_keyword", the only key requestPage reads back.
     */
    public static NewsListSearchFragment newInstance(String fragmentTitle, String channelId, String keyword) {
        NewsListSearchFragment fragment = new NewsListSearchFragment();
        fragment.setPagerTitle(fragmentTitle);
        fragment.putArgument("search_keyword", keyword);
        fragment.putArgument("channel_id", channelId);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void requestPage(PageInfo pageInfo, ResponseCallback<NewsDataModel> callback) {
        String keyword = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            keyword = arguments.getString("search_keyword");
        }
        // An absent or empty keyword still answers the callback, with onSuccess(null), so no
        // network call is made but the request is never left pending.
        if (TextUtils.isEmpty(keyword)) {
            callback.onSuccess(null);
            return;
        }
        // channelId is the inherited field, not the bundle argument. The search term goes in the
        // params' search field.
        NewsListParams requestParams = new NewsListParams(pageInfo.getPageNumber(), channelId);
        requestParams.search = keyword;
        NewsApi.searchNews(requestParams, callback);
    }

    @Override
    protected List<NewsItem> parseList(NewsDataModel parseData) {
        return super.parseList(parseData);
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<NewsItem> data) {
        return new NewsListAdapter(data);
    }
}
