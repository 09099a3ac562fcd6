package com.fenneno.andorid.view.addresswhell.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的适配器接口
 * 
 * WheelView adapter
 */
public interface WheelViewAdapter {

	/**
	 * 获取滚轮的items
	 * Gets items count
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * 获取滚轮item的view
	 * 
	 * Get a View that displays the data at the specified position in the data set
	 * @param index the item index
	 * @param cachedView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item View
	 */
	View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * Get a View for an empty item
	 * @param cachedView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return an empty item View
	 */
	View getEmptyItem(View cachedView, ViewGroup parent);
	
	/**
	 * 注册DataSetObserver来观察数据集的改变
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the data set changes
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer that has previously been registered with this adapter via registerDataSetObserver
	 * @param observer the object to unregister
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
	
}
