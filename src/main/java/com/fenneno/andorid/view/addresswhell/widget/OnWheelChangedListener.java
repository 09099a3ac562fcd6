package com.fenneno.andorid.view.addresswhell.widget;

/**
 * The simple Listener interface for tracking changes in WheelView
 */
public interface OnWheelChangedListener {

	/**
	 * Callback method to be invoked when the current item has changed.
	 * 
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);

}
