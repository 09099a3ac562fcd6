package com.fenneno.andorid.view.addresswhell.widget;

/**
 * 当WheelView的某条项目被点击时候的回调接口
 * Wheel item click listener interface
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
