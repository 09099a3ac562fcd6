/*
 * Collects an adapter, a layout manager, header views, a refresh mode and listeners through
 * chained calls, then applies them all to a RefreshRecyclerView in into. Nothing reaches the view
 * until into runs. into wraps the adapter together with the headers and the item click listener.
 */
package com.telrilor.lyfframework.recyclerview.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.adapter.RefreshRecyclerViewAdapter;
import com.telrilor.lyfframework.recyclerview.listener.OnPullDownListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RefreshRecyclerView的设置类：with(...)开始，into(...)结束
 */
public class RecyclerViewManager {
    private final RecyclerView.Adapter mAdapter;
    private final RecyclerView.LayoutManager mLayoutManager;
    /**
     * Kept in the order they were added, which is also their order at the top of the list.
     */
    private final List<View> mHeaderViews = new ArrayList<>();
    /**
     * With no setMode call, the list cannot be refreshed.
     */
    private RecyclerMode mMode = RecyclerMode.NONE;
    private OnPullDownListener mOnPullDownListener;
    private RefreshRecyclerViewAdapter.OnItemClickListener mOnItemClickListener;

    private RecyclerViewManager(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        mAdapter = adapter;
        mLayoutManager = layoutManager;
    }

    public static RecyclerViewManager with(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return new RecyclerViewManager(adapter, layoutManager);
    }

    public RecyclerViewManager setMode(RecyclerMode mode) {
        mMode = mode;
        return this;
    }

    /**
     * 只在RecyclerMode.TOP时生效
     */
    public RecyclerViewManager setOnPullDownListener(OnPullDownListener listener) {
        mOnPullDownListener = listener;
        return this;
    }

    public RecyclerViewManager addHeaderView(View headerView) {
        mHeaderViews.add(headerView);
        return this;
    }

    public RecyclerViewManager setOnItemClickListener(RefreshRecyclerViewAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public void into(RefreshRecyclerView refreshRecyclerView, Context context) {
        // The item click listener may still be null here; the wrapping adapter then sets no click
        // handler.
        final RefreshRecyclerViewAdapter adapter = new RefreshRecyclerViewAdapter(mAdapter, mHeaderViews, mOnItemClickListener);
        // Only GridLayoutManager needs a span lookup; other layout managers get no header handling
        // here.
        if (mLayoutManager instanceof GridLayoutManager) {
            // A header takes the whole row.
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 spans and 1 header, position 0 takes all 3 spans and position 1 takes
                    // 1.
                    return position < adapter.getHeaderCount() ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        // The inner RecyclerView gets the layout manager and the wrapping adapter, and the outer
        // view gets the mode and the pull-down listener.
        RecyclerView recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        refreshRecyclerView.setMode(mMode);
        refreshRecyclerView.setOnPullDownListener(mOnPullDownListener);
    }
}
