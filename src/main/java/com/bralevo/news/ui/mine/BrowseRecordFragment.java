/*
 * Shows one paged list of browse records for a single type taken from the fragment's arguments.
 * RecyclerFragment drives the paging: requestPage asks NewsApi for a page, parseList pulls the
 * item list out of the reply, and createAdapter builds the rows. Tapping a row opens the details
 * screen that matches the item's type. A row whose resource has been removed instead offers to
 * delete the record on the server and drop the row.
 */
package com.bralevo.news.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.base.RecyclerFragment;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.model.PageInfo;
import com.dev.base.util.ToastUtil;
import com.dev.base.view.CommonDialog;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.BrowseRecordModel;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.adapter.BrowseRecordAdapter;
import com.bralevo.news.ui.news.NewsDetailsActivity;
import com.bralevo.news.ui.news.NewsPictureDetailsActivity;
import com.bralevo.news.ui.svideo.ShortVideoSingleDetailsActivity;
import com.bralevo.news.ui.video.VideoDetailsActivity;

import java.util.List;

public class BrowseRecordFragment extends RecyclerFragment<BrowseRecordModel, NewsItem> {

    /**
     * The type, which BrowseRecordActivity passes as "news", "video" or "s_video", goes into the
     * arguments so requestPage can read it on every page request.
     */
    public static BrowseRecordFragment newInstance(String type) {
        BrowseRecordFragment fragment = new BrowseRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void requestPage(PageInfo pageInfo, ResponseCallback<BrowseRecordModel> callback) {
        SingleParams params = new SingleParams();
        // The page number from RecyclerFragment is sent as a string, together with the type.
        params.page = String.valueOf(pageInfo.getPageNumber());
        params.type = getArguments().getString("type");
        NewsApi.fetchBrowseRecords(params, callback);
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<NewsItem> data) {
        return new BrowseRecordAdapter(data);
    }

    @Override
    protected List<NewsItem> parseList(BrowseRecordModel data) {
        return data.data;
    }

    @Override
    protected void onItemClick(View view, NewsItem item, int position) {
        // Removed resources cannot be opened. Confirming the dialog, which asks whether to delete
        // the record, calls deleteRecord with this row's position.
        if (item.isDelete()) {
            CommonDialog.CommonDialogBuilder.newBuilder()
                    .setTitle("提示")
                    .setMessage("该资源已下架，是否删除浏览记录？")
                    .setPositiveListener(v -> deleteRecord(item, position))
                    .build(requireContext())
                    .show();
            return;
        }
        switch (item.type) {
            case "news":
                // Picture news opens the picture viewer, and the break inside the if keeps it from
                // also opening the text details. Any type not listed in the switch does nothing.
                if (NewsItem.TYPE_ID_PICTURE.equals(item.type_id)) {
                    NewsPictureDetailsActivity.start(getContext(), item.id);
                    break;
                }
                NewsDetailsActivity.start(getContext(), item.id);
                break;
            case "video":
                VideoDetailsActivity.startWithItem(getContext(), item);
                break;
            case "s_video":
                ShortVideoSingleDetailsActivity.startWithNewsItem(getContext(), item);
                break;
        }
    }

    private void deleteRecord(NewsItem item, int position) {
        showLoading("删除中...");
        SingleParams params = new SingleParams();
        params.type = item.type;
        params.id = item.id;
        // The loading indicator is hidden on both outcomes. Only a reply of "1" removes the row,
        // at the position captured when it was tapped. Any other reply leaves the list unchanged
        // and shows no message.
        NewsApi.deleteBrowseRecord(params, new ResponseCallback<String>(getLifecycle()) {
            @Override
            public void onSuccess(String data) {
                handleDeleteResult(data);
            }

            void handleDeleteResult(String result) {
                hideLoading();
                if ("1".equals(result)) {
                    getAdapter().remove(position);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoading();
                ToastUtil.show(requireContext(), "删除失败");
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {

    }
}
