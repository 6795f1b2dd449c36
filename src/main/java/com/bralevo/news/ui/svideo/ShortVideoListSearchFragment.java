/*
 * Short-video list that searches a channel for the "search_keyword" argument instead of listing
 * it. Only requestPage differs; the other overrides just call the parent.
 */
package com.bralevo.news.ui.svideo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.model.PageInfo;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.NewsListParams;
import com.bralevo.news.model.NewsDataModel;

public class ShortVideoListSearchFragment extends ShortVideoListFragment {
    public static ShortVideoListSearchFragment newInstance(String title, String channelId, String searchKeywords) {
        ShortVideoListSearchFragment fragment =  new ShortVideoListSearchFragment();
        fragment.setPagerTitle(title);
        fragment.putArgument("channel_id", channelId);
        fragment.putArgument("search_keyword", searchKeywords);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }



    @Override
    protected void requestPage(PageInfo pageInfo, ResponseCallback<NewsDataModel> responseCallback) {
        // keyword becomes null if the Bundle lacks the key; TextUtils.isEmpty treats null and ""
        // alike, so neither reaches the API.
        String keyword = "";
        Bundle argument = getArguments();
        if (argument != null) {
            keyword = argument.getString("search_keyword");
        }
        // 如果检索词为空,直接返回空数据
        if (TextUtils.isEmpty(keyword)) {
            // A null model is reported as success, so the page request ends without a network
            // call.
            responseCallback.onSuccess(null);
        } else {
            NewsListParams params = new NewsListParams(pageInfo.getPageNumber(),channelId);
            // Same paging and channel as the parent list, with the keyword added as the search
            // field.
            params.search = keyword;
            NewsApi.searchShortVideos(params,responseCallback);
        }
    }
}
