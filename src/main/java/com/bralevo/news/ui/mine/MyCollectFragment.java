/*
 * Lists the user's collected items through RecyclerFragment's paging. requestPage asks NewsApi for
 * a page, parseList takes the item list out of the response, and CollectListAdapter shows it.
 * Tapping an item opens the detail screen that matches its type. Tapping an item marked as deleted
 * instead offers to drop it from the collection, and the row is removed once the server confirms.
 */
package com.bralevo.news.ui.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.base.RecyclerFragment;
import com.dev.base.model.PageInfo;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.util.ToastUtil;
import com.dev.base.view.CommonDialog;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.CollectModel;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.adapter.CollectListAdapter;
import com.bralevo.news.ui.news.NewsDetailsActivity;
import com.bralevo.news.ui.news.NewsPictureDetailsActivity;
import com.bralevo.news.ui.svideo.ShortVideoSingleDetailsActivity;
import com.bralevo.news.ui.video.VideoDetailsActivity;

import java.util.List;

public class MyCollectFragment extends RecyclerFragment<CollectModel, NewsItem> {
    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void requestPage(PageInfo pageInfo, ResponseCallback<CollectModel> callback) {
        SingleParams params = new SingleParams();
        // The page number from PageInfo is sent as a string; the callback comes from the base
        // class, which handles the response.
        params.page = String.valueOf(pageInfo.getPageNumber());
        NewsApi.fetchCollectList(params, callback);
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<NewsItem> dataList) {
        return new CollectListAdapter(dataList);
    }

    @Override
    protected List<NewsItem> parseList(CollectModel data) {
        // Returns the model's list as is, so a null list reaches the base class unchanged.
        return data.data;
    }

    @Override
    protected void onItemClick(View view, NewsItem item, int position) {
        // Deleted items never open a detail screen; the dialog's positive button cancels the
        // collection for this row.
        if (item.isDelete()) {
            CommonDialog dialog = CommonDialog.CommonDialogBuilder.newBuilder()
                    .setTitle("提示")
                    .setMessage("该资源已下架，是否取消收藏？")
                    .setPositiveListener(v -> cancelCollect(item, position))
                    .build(requireContext());
            dialog.show();
            return;
        }
        // "news" splits on type_id into picture details or article details; "video" and "s_video"
        // pass the whole item; any other type is ignored.
        switch (item.type) {
            case "news": {
                if (NewsItem.TYPE_ID_PICTURE.equals(item.type_id)) {
                    NewsPictureDetailsActivity.start(getContext(), item.id);
                } else {
                    NewsDetailsActivity.start(getContext(), item.id);
                }
            }
            break;
            case "video": {
                VideoDetailsActivity.startWithItem(getContext(), item);
            }
            break;
            case "s_video": {
                ShortVideoSingleDetailsActivity.startWithNewsItem(getContext(), item);
            }
            break;
            default:{
            }
        }
    }

    private void cancelCollect(NewsItem item, int position) {
        showLoading("取消中...");
        SingleParams params = new SingleParams();
        params.type = item.type;
        params.id = item.id;
        // op is sent as "2" for this request, and the item's type and id identify the entry.
        params.op = "2";
        NewsApi.collect(params, new ResponseCallback<String>(getLifecycle()) {
            @Override
            public void onSuccess(String data) {
                handleCancelResult(data);
            }

            public void handleCancelResult(String result) {
                hideLoading();
                // Only a "0" result removes the row, at the position captured when it was tapped;
                // any other result just hides the loading indicator.
                if ("0".equals(result)) {
                    getAdapter().remove(position);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoading();
                ToastUtil.show(requireContext(), "取消失败");
            }
        });
    }
}
