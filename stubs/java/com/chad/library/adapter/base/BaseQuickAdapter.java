// Stands in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a RecyclerView adapter over a data list.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows are the items of the list handed to the constructor; the adapter works on that same list,
 * so a caller that changes it in place and calls notifyDataSetChanged sees the change. Header
 * views share one row at the top. Load-more: while enabled, binding the last row asks the
 * listener for the next page once, until loadMoreComplete, loadMoreEnd or loadMoreFail answers.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = -1;

    private final int layoutResId;
    private final List<T> data;
    private LinearLayout headerLayout;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled;
    private boolean loading;

    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // Counts only the header row and the data; the library's adapter also counts footer,
        // empty-view and load-more rows.
        return getHeaderLayoutCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            return (K) new BaseViewHolder(headerLayout);
        }
        K holder = onCreateDefViewHolder(parent, viewType);
        holder.adapter = this;
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    /**
     * Inflates the layout into a holder of the class given as K where a subclass names one (an
     * inner class of the adapter gets the adapter as its outer instance), else a BaseViewHolder.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        Class<?> holderClass = getHolderClass();
        try {
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    private Class<?> getHolderClass() {
        for (Class<?> c = getClass(); c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return BaseViewHolder.class;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        int index = position - getHeaderLayoutCount();
        convert(holder, data.get(index));
        // Asks when the last data row is bound; the library asks when its own load-more footer row
        // is bound, and this adapter adds no such row.
        if (index == data.size() - 1 && loadMoreEnabled && loadMoreListener != null && !loading) {
            loading = true;
            // Posted, so the listener never changes the data while the list is laying out.
            recyclerView.post(loadMoreListener::onLoadMoreRequested);
        }
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        // Notifies a full change for every header added; the library notifies only the insertion
        // of the header row when the first header arrives.
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null ? 0 : 1;
    }

    public void replaceData(Collection<? extends T> items) {
        if (items != data) {
            data.clear();
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> items) {
        int start = getHeaderLayoutCount() + data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void remove(int position) {
        data.remove(position);
        // Only the removal is notified; the library also notifies the rows after it as changed, so
        // their positions are bound again.
        notifyItemRemoved(getHeaderLayoutCount() + position);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnabled = true;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    /** The page arrived; the next last-row bind may ask again. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** No more pages: nothing is asked until setEnableLoadMore(true). */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnabled = false;
    }

    /** The page failed; binding the last row again retries it. */
    public void loadMoreFail() {
        // No failure row shows here; the library shows one that retries the page when tapped.
        loading = false;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
