package com.dev.base.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * 下拉刷新 + 列表滑到底部时上拉加载
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private OnRefreshListener listener;
    // 是否开启上拉加载
    private boolean loadingEnable;
    // 是否还有更多数据
    private boolean hasMore;
    // 是否正在加载
    private boolean loading;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AbsListView) {
                ((AbsListView) getChildAt(i)).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        super.setOnRefreshListener(listener::onRefresh);
    }

    private void loadMore() {
        if (loadingEnable && hasMore && !loading && !isRefreshing() && listener != null) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public void setLoadingEnable(boolean enable) {
        loadingEnable = enable;
    }

    /**
     * 加载结束，并设置是否还有更多
     */
    public void setLoading(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
    }

    /**
     * 加载结束（失败），可再次加载
     */
    public void finishLoading() {
        loading = false;
    }
}
