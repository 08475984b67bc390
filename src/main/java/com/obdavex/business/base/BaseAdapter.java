/*
 * Base class for list adapters. Subclasses supply a layout id per position, a holder factory and a
 * bind step. The layout id is used as the view type and inflated directly. The class holds the
 * rows and drives paging with two flags: hasMore says another page exists, and loading blocks
 * repeat requests. Binding the last row calls onLoadMore once, and setData or appendData clears
 * loading again.
 */
package com.obdavex.business.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：按itemViewId加载行布局，分页时绑定到最后一行就请求下一页（每页只请求一次）。
 */
public abstract class BaseAdapter<T, VH extends BaseAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    /**
     * Never null. setData copies the given list, so later changes to the caller's list do not
     * reach the adapter.
     */
    protected List<T> data = new ArrayList<>();
    private boolean hasMore;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    protected abstract VH createViewHolder(ViewGroup parent, View view, int viewType);

    protected abstract void onBindData(VH holder, T item, int position);

    protected abstract int itemViewId(int position);

    public void setData(List<T> data) {
        this.data = new ArrayList<>(data);
        loading = false;
        notifyDataSetChanged();
    }

    public void appendData(List<T> data) {
        // Does not notify, so the caller must refresh the view after appending.
        this.data.addAll(data);
        loading = false;
    }

    public void hasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, which lets onCreateViewHolder inflate
        // it directly.
        return itemViewId(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView can add the view itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return createViewHolder(parent, view, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindData(holder, data.get(position), position);
        // Example with 20 rows and hasMore true: binding position 19 sets loading and calls
        // onLoadMore once. Binding 19 again does nothing until setData or appendData resets
        // loading.
        if (position == data.size() - 1 && hasMore && !loading && onLoadMoreListener != null) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
