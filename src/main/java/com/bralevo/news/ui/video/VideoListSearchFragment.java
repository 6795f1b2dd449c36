/*
 * Reuses VideoListFragment's list, scrolling and sharing behaviour, but fetches its pages from the
 * video search call using a keyword from the fragment's arguments. When the keyword is missing or
 * empty, no request is made and the callback receives a null success.
 */
package com.bralevo.news.ui.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dev.base.model.PageInfo;
import com.dev.base.http.callback.ResponseCallback;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.NewsListParams;
import com.bralevo.news.model.NewsDataModel;

/**
 * 视频搜索列表
 */
public class VideoListSearchFragment extends VideoListFragment {

    /**
     * Writes both "channel_id", which the parent's initData reads, and "search_keyword", which
     * requestPage reads on every page.
     */
    public static VideoListSearchFragment newInstance(String title, String channelId, String searchKeyword) {
        VideoListSearchFragment fragment = new VideoListSearchFragment();
        fragment.setPagerTitle(title);
        fragment.putArgument("channel_id", channelId);
        fragment.putArgument("search_keyword", searchKeyword);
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
    protected void requestPage(PageInfo pageInfo, ResponseCallback<NewsDataModel> callback) {
        // Starts as an empty string so that missing arguments lead to the empty-keyword branch.
        String search = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            search = bundle.getString("search_keyword");
        }

        // TextUtils.isEmpty is true for both null and "", so a keyword stored as null also skips
        // the request.
        if (TextUtils.isEmpty(search)) {
            // The callback is reported as a success with null data instead of sending a request.
            callback.onSuccess(null);
            return;
        }

        // Same paging and channel as the plain list, plus the keyword, sent to searchVideos
        // instead of fetchVideoList.
        NewsListParams params = new NewsListParams(pageInfo.getPageNumber(), channelId);
        params.search = search;

        NewsApi.searchVideos(params, callback);
    }

    /**
     * Left empty, just as in the parent class.
     */
    @Override
    public void initView(View view) {
    }

}
