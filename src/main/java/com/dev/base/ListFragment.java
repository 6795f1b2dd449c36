/*
 * Drives a paged ListView inside a swipe refresh layout. onRefresh asks the subclass for page 1
 * through requestRefresh, and onLoadMore asks for the current page through requestLoadMore. The
 * two callbacks parse each response with parseList and update the shared items list that the
 * adapter was built on. page holds the next page to request and advances only on a non-empty
 * success, so a failed load retries the same page. The layout is activity_base_list alone, because
 * useBaseContainer is false and getLayoutId is not inflated.
 */
package com.dev.base;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.model.PageInfo;
import com.dev.base.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  基础listView
 *
 */
public abstract class ListFragment<T, E> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private BaseAdapter adapter;

    private List<E> items = new ArrayList<>();
    private int page = 1;

    // 请求参数
    private PageInfo requestParams = new PageInfo();

    private ResponseCallback<T> refreshCallback = new ResponseCallback<T>(getLifecycle()) {
        @Override
        public void onSuccess(T bean) {
            onRefreshSuccess(bean);
        }

        @Override
        public void onFailure(Throwable throwable) {
            refreshLayout.setRefreshing(false);
        }
    };

    private ResponseCallback<T> loadMoreCallback = new ResponseCallback<T>(getLifecycle()) {
        @Override
        public void onSuccess(T bean) {
            onLoadMoreSuccess(bean);
        }

        @Override
        public void onFailure(Throwable throwable) {
            refreshLayout.finishLoading();
        }
    };

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initData() {
        // The page size is copied once into the reused request object; getPageSize must stay
        // constant, since the success handlers compare against it again.
        requestParams.setPageSize(getPageSize());
    }

    @Override
    public void initView(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.base_layout_refresh);
        listView = (ListView) rootView.findViewById(R.id.base_list_view);
        // The adapter gets the very list that the success handlers clear and extend, so
        // notifyDataSetChanged is enough to show new data.
        listView.setAdapter(adapter = createAdapter(items));
    }

    @Override
    public void initListener() {
        // List positions count the header views first, so they are taken off before indexing items;
        // a tap on a header is no item.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int index = position - listView.getHeaderViewsCount();
            if (index >= 0) {
                onItemClick(items.get(index), index);
            }
        });
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestParams.setPageNumber(page);
        requestRefresh(requestParams, refreshCallback);
    }

    @Override
    public void onLoadMore() {
        requestParams.setPageNumber(page);
        requestLoadMore(requestParams, loadMoreCallback);
    }

    protected abstract void requestRefresh(PageInfo requestParams, ResponseCallback<T> callback);

    protected abstract void requestLoadMore(PageInfo requestParams, ResponseCallback<T> callback);

    private void onRefreshSuccess(T bean) {
        refreshLayout.setRefreshing(false);
        // A null or empty refresh result returns before clearing, so the previous items and page
        // number stay.
        if (bean == null) {
            return;
        }
        List<E> loadedItems = parseList(bean);
        if (loadedItems == null || loadedItems.size() == 0) {
            return;
        }
        // 设置上拉加载
        if (loadedItems.size() == getPageSize()) {
            // Load more is switched on only when exactly a full page arrives, e.g. 10 items with
            // the default size of 10; a shorter first page leaves it as it was.
            refreshLayout.setLoadingEnable(true);
            refreshLayout.setLoading(true);
        }
        items.clear();
        items.addAll(loadedItems);
        page++;
        adapter.notifyDataSetChanged();
    }

    private void onLoadMoreSuccess(T bean) {
        if (bean == null) {
            refreshLayout.setLoading(false);
            return;
        }
        List<E> loadedItems = parseList(bean);
        if (loadedItems == null || loadedItems.size() == 0) {
            refreshLayout.setLoading(false);
            return;
        }
        // A full page keeps loading on and a short one ends it: with size 10, 10 items keep it and
        // 7 stop it, and both are still appended.
        refreshLayout.setLoading(loadedItems.size() >= getPageSize());
        items.addAll(loadedItems);
        page++;
        adapter.notifyDataSetChanged();
    }

    protected void addHeaderView(View view) {
        listView.addHeaderView(view);
    }

    // 创建adapter
    protected abstract BaseAdapter createAdapter(List<E> items);

    // 解析list
    protected abstract List<E> parseList(T response);

    protected abstract void onItemClick(E item, int position);

    @Override
    protected boolean useBaseContainer() {
        return false;
    }

    // 默认10
    protected int getPageSize() {
        return 10;
    }

}
