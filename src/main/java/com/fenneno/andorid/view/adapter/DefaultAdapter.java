package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.fenneno.andorid.view.holder.BaseHolder;

import java.util.List;

/**
 * List adapter whose rows are BaseHolders. It registers itself as the list's item click listener
 * and hands each click to onItemClickInner.
 */
public abstract class DefaultAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {
    private List<T> mDatas;
    /**
     * The position whose holder getHolder() is creating.
     */
    protected int mPosition;

    public DefaultAdapter(AbsListView view, List<T> datas) {
        mDatas = datas;
        view.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClickInner(view, position);
    }

    public void onItemClickInner(View view, int position) {
    }

    /**
     * No list here has a load-more row; an adapter that had one would answer true.
     */
    public boolean hasMore() {
        return false;
    }

    public List<T> getData() {
        return mDatas;
    }

    public void setData(List<T> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        if (convertView == null) {
            mPosition = position;
            holder = getHolder();
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (BaseHolder) convertView.getTag();
        }
        holder.mPosition = position;
        holder.setData(mDatas.get(position));
        return convertView;
    }

    protected abstract BaseHolder getHolder();
}
