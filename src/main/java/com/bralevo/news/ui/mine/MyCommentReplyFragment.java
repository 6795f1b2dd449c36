/*
 * Loads a paged list of reply items for one content type and op value taken from the fragment
 * arguments, and opens the related news, video or short video when an item is tapped.
 * RecyclerFragment drives paging. requestPage sends the page number and arguments to
 * NewsApi.fetchReplyList. parseList pulls each page's items out of the ReplyModel. createAdapter
 * picks the row adapter by op. If an item's target is marked deleted, a one-button notice is shown
 * instead of navigating.
 */
package com.bralevo.news.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.base.RecyclerFragment;
import com.dev.base.model.PageInfo;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.view.CommonDialog;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.model.ReplyModel;
import com.bralevo.news.ui.adapter.MyCommentReplyAdapter;
import com.bralevo.news.ui.adapter.MyCommentReplyMineAdapter;
import com.bralevo.news.ui.news.NewsDetailsActivity;
import com.bralevo.news.ui.news.NewsPictureDetailsActivity;
import com.bralevo.news.ui.svideo.ShortVideoSingleDetailsActivity;
import com.bralevo.news.ui.video.VideoDetailsActivity;

import java.util.List;

public class MyCommentReplyFragment extends RecyclerFragment<ReplyModel, ReplyModel.ReplyItem> {
    /**
     * Both values go into the arguments bundle so they survive recreation. MyCommentTabFragment
     * passes "news", "s_video" or "video" as type, along with its own op.
     */
    public static MyCommentReplyFragment newInstance(String type, String op) {

        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("op", op);
        MyCommentReplyFragment fragment = new MyCommentReplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected BaseQuickAdapter createAdapter(List<ReplyModel.ReplyItem> data) {
        Bundle arguments = getArguments();
        // Only op "1" gets MyCommentReplyMineAdapter; any other op, a null op, or missing
        // arguments gives MyCommentReplyAdapter.
        if (arguments != null && "1".equals(arguments.getString("op"))) {
            return new MyCommentReplyMineAdapter(data);
        } else {
            return new MyCommentReplyAdapter(data);
        }
    }

    @Override
    protected void requestPage(PageInfo pageInfo, ResponseCallback<ReplyModel> callback) {
        Bundle arguments = getArguments();
        // With no arguments nothing is sent and the callback is never called for this page.
        if (arguments == null) return;
        SingleParams params = new SingleParams();
        params.type = arguments.getString("type");
        params.op = arguments.getString("op");
        // The page number from PageInfo is sent as a string, for example page 2 becomes "2".
        params.page = String.valueOf(pageInfo.getPageNumber());
        NewsApi.fetchReplyList(params, callback);
    }

    @Override
    protected List<ReplyModel.ReplyItem> parseList(ReplyModel model) {
        // The page's items are the response's data list, passed on as is.
        return model.data;
    }

    @Override
    public void initView(View root) {

    }

    @Override
    protected void onItemClick(View view, ReplyModel.ReplyItem item, int position) {
        // Checks news, then video, then short video; the first non-null target decides, and an
        // item with none of them does nothing on tap.
        if (item.news_info != null) {
            if (item.news_info.isDelete()) {
                showDeletedDialog(requireContext());
                return;
            }
            // Picture news opens the picture viewer; any other type_id opens the article screen,
            // both by news id alone.
            if (NewsItem.TYPE_ID_PICTURE.equals(item.news_info.type_id)) {
                NewsPictureDetailsActivity.start(getContext(), item.news_info.id);
            } else {
                NewsDetailsActivity.start(getContext(), item.news_info.id);
            }
        } else if (item.video_info != null) {
            if (item.video_info.isDelete()) {
                showDeletedDialog(requireContext());
                return;
            }
            // Video and short video screens get the whole item rather than an id.
            VideoDetailsActivity.startWithItem(requireContext(), item.video_info);
        } else if (item.s_video_info != null) {
            if (item.s_video_info.isDelete()) {
                showDeletedDialog(requireContext());
                return;
            }
            ShortVideoSingleDetailsActivity.startWithNewsItem(requireContext(), item.s_video_info);
        }
    }

    /**
     * Shows the deleted-resource notice with the negative button hidden, so only one button closes
     * it.
     */
    private void showDeletedDialog(Context context) {
        CommonDialog.CommonDialogBuilder.newBuilder()
                .setMessage("该资源已经被删除！")
                .hideNegativeButton()
                .build(context)
                .show();
    }
}
