/*
 * Shows a list dialog of map entries under a given title. Each row shows the time value and the
 * number value with 次 appended. The static dialog field holds the single open dialog, so a new
 * call closes the previous one first. Tapping a row closes the dialog and passes the row index to
 * OnItemClickDeal.
 */
package com.fenneno.andorid.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneno.andorid.R;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.fenneno.andorid.view.holder.BaseHolder;

import java.util.ArrayList;
import java.util.Map;

public class PopWindowsUtils {

    /**
     * Holds the dialog currently open, or null. It keeps that dialog, and the context it was built
     * with, reachable until it is closed.
     */
    private static Dialog dialog;

    public static void popwindow(final Context context, ArrayList<Map<String, String>> paymentBeans, String title, final OnItemClickDeal deal) {
     // A null or empty list shows nothing and leaves any open dialog as it is.
     if(paymentBeans==null||paymentBeans.size()==0)return;
        // Closes an earlier dialog before building a new one. The dismiss listener's identity
        // check keeps the earlier dialog's listener from clearing the new one.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (dialog == null) {
            dialog = new Dialog(context, R.style.transparentDialog);
            // Closed any way (back, an outside touch), it is let go, and its screen with it.
            dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
            dialog.setContentView(R.layout.popwindow_item);
            ListView listview = (ListView) dialog.findViewById(R.id.listview);
            TextView text = (TextView) dialog.findViewById(R.id.title);
            text.setText(title);
            listview.setAdapter(new DefaultAdapter<Map<String, String>>(listview, paymentBeans) {
                @Override
                protected BaseHolder getHolder() {
                    return new BaseHolder<Map<String, String>>() {
                        TextView mTextView;
                        TextView mTextView1;
                        @Override
                        protected View initView() {
                            View inflate = View.inflate(UIUtils.getContext(), R.layout.item_city3, null);
                            mTextView = (TextView) inflate.findViewById(R.id.col_item_tv);
                            mTextView1 = (TextView) inflate.findViewById(R.id.col_item_tv1);
                            return inflate;
                        }

                        @Override
                        public void refreshView() {
                            Map<String, String> data = getData();
                            mTextView.setText(data.get("time"));
                            // For example, a number value of 3 shows as 3次.
                            mTextView1.setText(data.get("number")+"次");
                        }
                    };
                }
            });

            listview.setOnItemClickListener((parent, view, position, id) -> {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // Dismissed before the callback, so the callback can open another dialog. position
                // indexes paymentBeans.
                deal.dealClick(position);
            });
            dialog.show();
        } else {
            dialog.dismiss();
            dialog.show();
        }
    }

    public interface OnItemClickDeal {
        void dealClick(int position);
    }
}
