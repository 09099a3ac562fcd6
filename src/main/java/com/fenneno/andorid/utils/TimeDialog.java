/*
 * Holds one shared static dialog and a position-click callback interface.
 */
package com.fenneno.andorid.utils;

import android.app.Dialog;

public class TimeDialog {

    public static Dialog mDialog;


    public interface OnItemClickDeal {
        void dealClick(int position);
    }
}
