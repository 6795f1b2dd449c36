/*
 * Drives a paged RecyclerView with a pull-to-refresh header and the adapter's load-more footer.
 * Both are served by the single abstract requestPage and told apart by the callback passed.
 * setupRecyclerView runs inside initComponents, so views, layout manager, adapter and listeners
 * exist before the subclass hooks run. The first load is lazy: lazyLoad starts a refresh only when
 * the fragment is visible, its views exist and it has not loaded before. It is tried from both
 * onViewCreated and setUserVisibleHint because either may come first. Refresh replaces items and
 * restarts at page 1; load more appends.
 */
package com.dev.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.model.PageInfo;
import com.dev.base.view.refresh.SwipeRefreshLayout;
import com.dev.base.view.refresh.ptr.PtrHandler;
import com.dev.base.view.refresh.ptr.PtrRefreshLayout;
import com.dev.base.view.refresh.ptr.header.RefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 *  基础recyclerView
 *
 */
public abstract class RecyclerFragment<T, E> extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final int GRID_SPAN_COUNT = 2;

    private RecyclerView recyclerView;
    private PtrRefreshLayout refreshLayout;
    private FrameLayout emptyContainer;
    private BaseQuickAdapter adapter;

    private ArrayList<E> items = new ArrayList<>();

    /**
     * Set once the first load has started, not finished; only resetState clears it.
     */
    private boolean hasLoaded = false;

    private int page = 1;
    private PageInfo pageParams = new PageInfo();

    private ResponseCallback<T> refreshCallback = new ResponseCallback<T>(getLifecycle()) {
        @Override
        public void onSuccess(T bean) {
            onRefreshSuccess(bean);
        }

        @Override
        public void onFailure(Throwable throwable) {
            // The header is closed and the empty view shown; items and page stay as they were.
            refreshLayout.refreshComplete();
            emptyContainer.setVisibility(View.VISIBLE);
        }
    };

    private ResponseCallback<T> loadMoreCallback = new ResponseCallback<T>(getLifecycle()) {
        @Override
        public void onSuccess(T bean) {
            onLoadMoreSuccess(bean);
        }

        @Override
        public void onFailure(Throwable throwable) {
            // page is not advanced, so the retried load asks for the same page.
            adapter.loadMoreFail();
        }
    };

    // 使用定制刷新布局的layout
    @Override
    public int getLayoutId() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void initComponents(View rootView) {
        super.initComponents(rootView);
        setupRecyclerView(rootView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始加载数据
        lazyLoad(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad(false);
    }

    public void lazyLoad(boolean isDelay) {
        // setUserVisibleHint can arrive before the view exists, while refreshLayout is still null;
        // the call is then skipped and onViewCreated tries again.
        if (refreshLayout == null) {
            return;
        }
        // hasLoaded is set before any result arrives, so a failed first load is not retried by
        // later visibility changes, only by pulling to refresh or after resetState.
        if (getUserVisibleHint() && !hasLoaded) {
            if (isLazyLoadEnabled()) {
                // 是否为过度动画 延时加载效果
                if (isDelay) {
                    // Posting waits until the layout has been laid out; the choice between
                    // autoRefresh and autoRefreshAtOnce is made when the posted action runs, by
                    // whether the fragment is resumed then.
                    refreshLayout.post(() -> {
                        if (isResumed()) {
                            refreshLayout.autoRefresh();
                        } else {
                            refreshLayout.autoRefreshAtOnce();
                        }
                    });
                } else {
                    refreshLayout.autoRefresh();
                }
            } else {
                // Calls onRefresh directly instead of going through the refresh layout.
                onRefresh();
            }
            // 标识是否已经初始加载过了
            hasLoaded = true;
        }
    }

    private void setupRecyclerView(View rootView) {
        pageParams.setPageSize(getPageSize());

        refreshLayout = (PtrRefreshLayout) rootView.findViewById(R.id.base_layout_refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.base_recycle_view);
        emptyContainer = (FrameLayout) rootView.findViewById(R.id.base_layout_empty);

        // 放入空数据的view
        if (getEmptyView() != null) {
            // The subclass view replaces whatever base_layout_empty held.
            emptyContainer.removeAllViews();
            emptyContainer.addView(getEmptyView());
        }

        // 刷新布局
        RefreshHeaderView headerView = new RefreshHeaderView(getContext());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.disableWhenHorizontalMove(true);

        RecyclerView.LayoutManager layoutManager;
        if (!useGridLayout()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
            // Children go back to the shared view pool when the RecyclerView is detached from its
            // window.
            linearLayoutManager.setRecycleChildrenOnDetach(true);
            layoutManager = linearLayoutManager;
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), getGridSpanCount());
            gridLayoutManager.setRecycleChildrenOnDetach(true);
            layoutManager = gridLayoutManager;
        }

        recyclerView.setLayoutManager(layoutManager);
        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }

        // addHeaderView may already have built the adapter; reusing it keeps headers added before
        // setup.
        if (adapter == null) {
            adapter = createAdapter(items);
        }
        recyclerView.setAdapter(adapter);

        // item点击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecyclerFragment.this.onItemClick(view, items.get(position), position);
            }
        });

        // 设置刷新事件
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrRefreshLayout refreshLayout) {
                RecyclerFragment.this.onRefresh();
            }
        });

        // 设置加载更多事件
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onRefresh() {
        // Load more is turned off while page 1 is fetched, so the footer cannot start a request
        // during the reset; onRefreshSuccess turns it back on for a full page.
        adapter.setEnableLoadMore(false);
        pageParams.setPageNumber(page = 1);
        requestPage(pageParams, refreshCallback);
    }

    @Override
    public void onLoadMore() {
        pageParams.setPageNumber(page);
        requestPage(pageParams, loadMoreCallback);
    }

    /**
     *  请求分页数据
     *
     * @param callback 回调
     */
    protected abstract void requestPage(PageInfo pageParams, ResponseCallback<T> callback);

    @Override
    public void onLoadMoreRequested() {
        onLoadMore();
    }

    /**
     *  重置状态
     */
    public void resetState() {
        // Before the adapter exists only the flag is reset; afterwards the list is emptied too, so
        // the next lazyLoad starts from a blank screen.
        hasLoaded = false;
        if (adapter != null) {
            items.clear();
            adapter.notifyDataSetChanged();
            emptyContainer.setVisibility(View.GONE);
        }
    }

    private void onRefreshSuccess(T bean) {
        refreshLayout.refreshComplete();
        // A null response is treated like an empty list: rows are cleared and the empty view
        // shown.
        if (bean == null) {
            items.clear();
            adapter.notifyDataSetChanged();
            emptyContainer.setVisibility(View.VISIBLE);
            return;
        }
        List<E> itemList = parseList(bean);
        if (itemList == null || itemList.size() == 0) {
            items.clear();
            adapter.notifyDataSetChanged();
            emptyContainer.setVisibility(View.VISIBLE);
            adapter.loadMoreComplete();
            return;
        }
        // 不满一页 关闭分页
        if (itemList.size() < getPageSize()) {
            // The paging decision uses the parsed size before any extra item: with size 20, 20
            // items enable load more and page becomes 2, while 15 items disable it.
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
        }
        // 添加额外的item
        emptyContainer.setVisibility(View.GONE);
        if (getExtraItem() != null) {
            // parseList must return a modifiable list and getExtraItemPosition must lie between 0
            // and its size, or add throws; the extra item is added on refresh only, never on load
            // more.
            itemList.add(getExtraItemPosition(), getExtraItem());
        }

        // items is filled before replaceData, so item clicks look up the same rows the adapter
        // shows.
        items.clear();
        items.addAll(itemList);
        page++;
        adapter.replaceData(itemList);
    }

    private void onLoadMoreSuccess(T bean) {
        if (bean == null) {
            // 已全部加载 显示“没有更多”
            adapter.loadMoreEnd();
            return;
        }
        List<E> itemList = parseList(bean);
        if (itemList == null || itemList.size() == 0) {
            adapter.loadMoreEnd();
            return;
        }
        // 不满一页 表示无需分页
        if (itemList.size() < getPageSize()) {
            // A short page is still appended but ends paging: with size 20, 20 items keep the
            // footer for another page, while 8 items show the end state.
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        page++;
        // The adapter holds items by reference, so addData appends to items as well.
        adapter.addData(itemList);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * Can be called before setup; it then builds the adapter that setupRecyclerView later reuses.
     */
    protected void addHeaderView(View headerView) {
        if (adapter == null) {
            adapter = createAdapter(items);
        }
        adapter.addHeaderView(headerView);
    }

    /**
     * The live list shared with the adapter; changes made through it need an adapter notify to
     * show.
     */
    protected ArrayList<E> getItems() {
        return items;
    }

    protected abstract BaseQuickAdapter createAdapter(List<E> items);

    /**
     *  获取额外的item，这里只允许一个
     */
    protected E getExtraItem() {
        return null;
    }

    protected int getExtraItemPosition() {
        return 0;
    }

    /**
     *  是否开启懒加载 默认开启，返回false的话直接刷新
     */
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    // 解析list
    protected abstract List<E> parseList(T bean);

    protected abstract void onItemClick(View view, E item, int position);

    protected int getPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    /**
     *  是否使用grid
     */
    protected boolean useGridLayout() {
        return false;
    }

    protected int getGridSpanCount() {
        return GRID_SPAN_COUNT;
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    // 空数据状态显示view 子类可以设置
    protected View getEmptyView() {
        return null;
    }

    // 下拉刷新需求
    protected void setRefreshEnabled(boolean enabled) {
        // refreshLayout exists only after initComponents, so this must not be called before the
        // view is created.
        refreshLayout.setEnabled(enabled);
    }

}
