/*
 * Shows a single shared dialog listing day_hours and reports the tapped position to the caller's
 * OnItemClickDeal. The static mDialog is the shared state. It is set when the dialog is built and
 * cleared on a pick or on dismiss. While it is set, a further call only dismisses and reshows it.
 */
package com.fenneno.andorid.utils;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.view.SelectPopupWindow;
import com.fenneno.andorid.view.adapter.BusinessAdapter;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;

import java.util.List;

public class RecyclerPopwindowUtils {

    public static Dialog mDialog;

    /**
     * RecyclerView 的 popwindow
     */
    public static void popWindow(GoodDetailsActivity context, List<SelectPopupWindow.Item2.DayHours> day_hours, OnItemClickDeal onItemClickDeal) {
        // The list and callback are read only when a new dialog is built. A call that finds
        // mDialog set keeps the earlier ones.
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.grayBg);
            // A dialog closed without a pick must not serve the next row.
            mDialog.setOnDismissListener(dialog -> mDialog = null);
            mDialog.setContentView(R.layout.business);
            RefreshRecyclerView recyclerView = (RefreshRecyclerView) mDialog.findViewById(R.id.common_refresh_recyclerView_1);
            TextView titleView = (TextView) mDialog.findViewById(R.id.common_tv_horizontal_number_1);
            titleView.setText("选择时间");


            BusinessAdapter adapter = new BusinessAdapter(context,day_hours);
            RecyclerViewManager.with(adapter, new LinearLayoutManager(context))
                    .setMode(RecyclerMode.NONE)
                    .setOnItemClickListener((RecyclerView.ViewHolder viewHolder, int position)-> {

                         // Clearing before the callback lets dealClick open a new dialog for a
                         // fresh list.
                         if (mDialog != null) {
                             mDialog.dismiss();
                             mDialog = null;
                         }
                        onItemClickDeal.dealClick(position);
                    }).into(recyclerView, context);

            mDialog.show();
        } else {
            mDialog.dismiss();
            mDialog.show();
        }
    }

    public interface OnItemClickDeal {
        void dealClick(int position);
    }
}
