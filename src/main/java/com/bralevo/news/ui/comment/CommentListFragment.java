/*
 * Shows a paged list of comments on one target, given by id and type, or the replies under one
 * parent comment when a parent id is passed. The base RecyclerFragment drives loading through
 * createAdapter, requestPage and parseList. The arguments read in initData decide whether requests
 * carry pid and whether the adapter hides reply buttons. Clicks on row children lead to delete,
 * like or reply: delete and like change the list locally after their NewsApi call succeeds, and
 * reply opens ReplyCommentActivity. Each loaded page reports the total to an optional
 * CountListener. A BooleanParam event scrolls the visible list to the top and may refresh it.
 */
package com.bralevo.news.ui.comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.base.RecyclerFragment;
import com.dev.base.event.BaseEvent;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.model.PageInfo;
import com.dev.base.util.ToastUtil;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.CommentListParams;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.CommentModel;
import com.bralevo.news.model.CommentModel.CommentItem;
import com.bralevo.news.ui.adapter.CommentListAdapter;
import com.bralevo.news.ui.mine.LoginActivity;
import com.bralevo.news.util.Params;

import java.util.List;

public class CommentListFragment extends RecyclerFragment<CommentModel, CommentItem> {
    private String targetType;
    protected String targetId;
    private String parentId;
    /**
     * True only when a non-empty parent id was passed; it then makes the adapter hide reply
     * buttons.
     */
    private boolean hasParent = false;

    /**
     * Optional; while it is null, page totals are not reported.
     */
    private CountListener countListener;
    private CommentListAdapter commentAdapter;

    public static CommentListFragment newInstance(String id, String type) {
        // Passes an empty parent id, which initData and requestPage treat as the top-level list.
        return newInstanceWithParent(id, type, "");
    }

    public static CommentListFragment newInstanceWithParent(String id, String type, String targetParentId) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", type);
        args.putString("pid", targetParentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            targetId = arguments.getString("id");
            targetType = arguments.getString("type");
            parentId = arguments.getString("pid");
        }
        // A missing pid, an empty pid or a missing arguments bundle all leave hasParent false.
        if (!TextUtils.isEmpty(parentId)) {
            hasParent = true;
        }
        // commentAdapter must already exist here, because it is assigned only in createAdapter.
        commentAdapter.setHideReply(hasParent);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener() {
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            // The clicked item is looked up by the position the adapter reports. Ids not listed in
            // the switch fall through and do nothing.
            final CommentItem item = getItems().get(position);
            switch (view.getId()) {
                case R.id.comment_list_tv_delete:
                    deleteComment(item, position);
                    break;
                case R.id.comment_list_txt_reply:
                    ReplyCommentActivity.start(requireContext(), targetId, targetType, item);
                    break;
                case R.id.comment_list_ll_like_parent:
                    likeComment(view, item);
                    break;
            }
        });
    }

    protected void likeComment(View view, CommentItem item) {
        // view is the like container, so the count text is looked up inside it. Without a login,
        // the login screen opens and no request is sent.
        final TextView likeCountView = view.findViewById(R.id.comment_list_tv_like_number);
        if (!AppConstants.isLoggedIn()) {
            LoginActivity.start(getContext());
            ToastUtil.show(requireContext(), "请先登录");
            return;
        }
        // The same request is sent for both liking and unliking. Which one took place is decided
        // only from the local is_like flag.
        final SingleParams params = new SingleParams();
        params.type = targetType;
        params.id = item.id;
        params.op = "2";
        NewsApi.likeComment(params, new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void object) {
                // Toggles from the current flag. For example, a count of 5 with is_like "0"
                // becomes 6 with is_like "1" and the container selected; a second success brings
                // it back to 5 and "0".
                if (!"1".equals(item.is_like)) {
                    item.setLikeCount(item.getLikeCount() + 1);
                    item.is_like = "1";
                    view.setSelected(true);
                    ToastUtil.show(requireContext(), "已点赞");
                } else {
                    item.is_like = "0";
                    item.setLikeCount(item.getLikeCount() - 1);
                    view.setSelected(false);
                    ToastUtil.show(requireContext(), "取消点赞");
                }
                likeCountView.setText(item.like_count);
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtil.show(requireContext(), throwable.getMessage());
            }
        });
    }

    private void deleteComment(CommentItem item, int position) {
        // The loading dialog is hidden on both outcomes. On success, the row at the position
        // captured at click time is removed from the adapter.
        showLoading("删除中...");
        SingleParams params = new SingleParams();
        params.id = item.id;
        params.type = targetType;
        NewsApi.deleteComment(params, new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void object) {
                hideLoading();
                getAdapter().remove(position);
                ToastUtil.show(requireContext(), "删除成功");
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                ToastUtil.show(requireContext(), throwable.getMessage());
            }
        });
    }

    public void addListHeader(View headerView) {
        addHeaderView(headerView);
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        // Opts out of the base class's lazy loading.
        return false;
    }

    @Override
    protected void requestPage(PageInfo pageInfo, ResponseCallback<CommentModel> callback) {
        final CommentListParams params = new CommentListParams();
        params.id = targetId;
        params.type = targetType;
        params.page = pageInfo.getPageNumber();
        params.page_size = pageInfo.getPageSize();
        // pid is sent only for a reply list; top-level requests leave it unset.
        if (!TextUtils.isEmpty(parentId)) {
            params.pid = parentId;
        }
        NewsApi.fetchCommentList(params, callback);
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<CommentItem> items) {
        commentAdapter = new CommentListAdapter(items);
        return commentAdapter;
    }

    @Override
    protected void onItemClick(View view, CommentItem item, int position) {
    }

    @Override
    protected List<CommentItem> parseList(CommentModel pageData) {
        // Runs for every loaded page, so the listener receives dataTotal again each time. The
        // returned list holds that page's comments.
        if (countListener != null)
            countListener.onCount(pageData.dataTotal);
        return pageData.data;
    }

    @Override
    protected View getEmptyView() {
        // Inflated without a parent view, so the layout_ attributes on the root of that layout are
        // not applied.
        return View.inflate(requireContext(), R.layout.layout_comment_list_empty, null);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Only a fragment the user can see reacts, so a hidden instance ignores the event.
        if (!getUserVisibleHint()) return;
        if (event instanceof Params.BooleanParam) {
            final Params.BooleanParam booleanParam = (Params.BooleanParam) event;

            // Assumes the RecyclerView uses a LinearLayoutManager. Every BooleanParam scrolls the
            // list to the top, and only one with enabled set also reloads it.
            final LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);

            if (booleanParam.enabled)
                onRefresh();
        }
    }

    public void setCountListener(CountListener countListener) {
        // Replaces any earlier listener; passing null stops the reports.
        this.countListener = countListener;
    }

    public interface CountListener {
        /**
         * Receives the comment total from each loaded page, as the string held in dataTotal.
         */
        void onCount(String count);
    }
}
