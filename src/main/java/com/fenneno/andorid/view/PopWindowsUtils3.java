/*
 * Shows a modal dialog listing the payment choices of an order detail, each row a logo image and a
 * name, and hands the index of the tapped row to a callback. A single static Dialog serves every
 * caller: popwindow closes whatever is still showing, builds a fresh dialog over the given list
 * and shows it. Tapping a row or closing the dialog any other way clears the field.
 */
package com.fenneno.andorid.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.OderdDetailEntity;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

public class PopWindowsUtils3 {

    /**
     * Holds the open dialog or null; static, so one dialog exists for the whole class and its
     * Context stays referenced while it is set.
     */
    private static Dialog dialog;
    public static void popwindow(final Context context, final List<OderdDetailEntity.DataEntity.PaymentsEntity> paymentsEntity, String title, final OnItemClickDeal onItemClickDeal){

        // Nothing happens for a null or empty list, not even closing a dialog left open by an
        // earlier call.
        if(paymentsEntity!=null&&paymentsEntity.size()>0){

            if(dialog!=null){
                dialog.dismiss();
                dialog=null;
            }

            if(dialog==null){
                dialog=new Dialog(context,R.style.transparentDialog);
                // Closed any way (back, an outside touch), it is let go, and its screen with it.
                dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
                dialog.setContentView(R.layout.popwindow_item);
                final ListView listview= (ListView) dialog.findViewById(R.id.listview);
                final TextView text= (TextView) dialog.findViewById(R.id.title);
                text.setText(title);
                listview.setAdapter(new DefaultAdapter<OderdDetailEntity.DataEntity.PaymentsEntity>(listview, paymentsEntity){

                    @Override
                    protected BaseHolder getHolder() {

                        return  new BaseHolder<OderdDetailEntity.DataEntity.PaymentsEntity>(){
                            SimpleDraweeView mSimpleDraweeView;
                            TextView mTextView;
                            // initView inflates the row layout and keeps the icon and label views
                            // in fields, so refreshView fills them from getData() without looking
                            // them up again.
                            @Override
                            protected View initView() {
                                View inflate = View.inflate(UIUtils.getContext(), R.layout.item_pay, null);
                                mSimpleDraweeView= (SimpleDraweeView) inflate.findViewById(R.id.img_payicon);
                                mTextView= (TextView) inflate.findViewById(R.id.tv_paytext);
                                return inflate;
                            }

                            @Override
                            public void refreshView() {
                                OderdDetailEntity.DataEntity.PaymentsEntity data = getData();
                                FrescoUtils.displayUrl(mSimpleDraweeView,data.logo);
                                mTextView.setText(data.name);
                            }
                        };
                    }
                });

                // Gets the row index within paymentsEntity, e.g. 0 for the first row; the dialog
                // is closed and forgotten before the callback, so the callback may open another
                // one without it being closed.
                listview.setOnItemClickListener((parent, view, position, id) -> {

                    if(dialog!=null){
                        dialog.dismiss();
                        dialog=null;
                    }
                    onItemClickDeal.dealClick(position);
                });
                dialog.show();
            }else {
                dialog.dismiss();
                dialog.show();
            }
        }
    }
    public interface OnItemClickDeal{
        public void dealClick(int position);
    }
}
