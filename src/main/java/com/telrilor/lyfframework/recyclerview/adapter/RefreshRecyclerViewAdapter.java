/*
 * Puts a list of header views in front of another adapter and passes every other call on to it.
 * Positions below the header count are headers, and each one gets its own view type counted up
 * from Integer.MIN_VALUE, so onCreateViewHolder can find the matching view again. Every other
 * position is shifted down by the header count before it reaches the wrapped adapter.
 */
package com.telrilor.lyfframework.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 包装外部的Adapter：在前面加上头部View，并处理item的点击
 */
public class RefreshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header n has view type TYPE_HEADER + n.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private final RecyclerView.Adapter mAdapter;
    private final List<View> mHeaderViews;
    private final OnItemClickListener mOnItemClickListener;

    public RefreshRecyclerViewAdapter(RecyclerView.Adapter adapter, List<View> headerViews, OnItemClickListener listener) {
        mAdapter = adapter;
        mHeaderViews = headerViews;
        mOnItemClickListener = listener;
        // The callers refresh their own adapter, so its changes are passed on.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        // With 2 headers and 10 wrapped items, the list has 12 rows.
        return getHeaderCount() + mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER + position;
        }
        return mAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header type maps back to its index: type MIN_VALUE + 1 is header 1.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + getHeaderCount()) {
            // The header view is handed over as it is, so each header is shown by a single holder
            // and never inflated again.
            return new RecyclerView.ViewHolder(mHeaderViews.get(viewType - TYPE_HEADER)) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderCount()) {
            // Header rows are bound once, when they are created, so there is nothing to bind here.
            return;
        }
        // With 2 headers, row 5 binds item 3 of the wrapped adapter.
        mAdapter.onBindViewHolder(holder, position - getHeaderCount());
        // The listener is set again on each bind, and the position is read when the click happens
        // rather than when the row is bound.
        if (mOnItemClickListener != null) {
            // The position handed on counts the items of the wrapped adapter only.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder,
                    holder.getAdapterPosition() - getHeaderCount()));
        }
    }

    /**
     * item的点击，position不包括头部View
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }
}
