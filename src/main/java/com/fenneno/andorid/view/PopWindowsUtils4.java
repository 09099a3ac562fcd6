/*
 * Presents the recharge options in a modal list, each row showing an icon from the entry's logo
 * URL and its name, and reports which row was tapped by index. All callers share one static
 * Dialog: popwindow first closes any dialog still shown, then builds and shows a new one for the
 * given list. The field is reset to null on a row tap or any other close.
 */
package com.fenneno.andorid.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.RechangeEntity;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

public class PopWindowsUtils4 {
    /**
     * Null when no dialog is open; because it is static, the last dialog and its Context stay
     * referenced until it is reset.
     */
    private static Dialog dialog;

    public static void popwindow(final Context context, final List<RechangeEntity.DataEntity> payments, String title, final OnItemClickDeal onItemClickDeal){

        // With a null or empty list the call does nothing, and a previously opened dialog is left
        // as it is.
        if(payments!=null&&payments.size()>0){

            if(dialog!=null){
                dialog.dismiss();
                dialog=null;
            }

            if(dialog==null){
                // Any dialog from an earlier call was dismissed above; the identity test in the
                // listener keeps that late dismissal from clearing this newly stored dialog.
                dialog=new Dialog(context,R.style.transparentDialog);
                // Closed any way (back, an outside touch), it is let go, and its screen with it.
                dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
                dialog.setContentView(R.layout.popwindow_item);
                final ListView listview= (ListView) dialog.findViewById(R.id.listview);
                final TextView text= (TextView) dialog.findViewById(R.id.title);
                text.setText(title);
                listview.setAdapter(new DefaultAdapter<RechangeEntity.DataEntity>(listview, payments){

                    @Override
                    protected BaseHolder getHolder() {

                        return  new BaseHolder<RechangeEntity.DataEntity>(){
                            SimpleDraweeView mSimpleDraweeView;
                            TextView mTextView;
                            @Override
                            protected View initView() {
                                View inflate = View.inflate(UIUtils.getContext(), R.layout.item_pay, null);
                                mSimpleDraweeView= (SimpleDraweeView) inflate.findViewById(R.id.img_payicon);
                                mTextView= (TextView) inflate.findViewById(R.id.tv_paytext);
                                return inflate;
                            }

                            @Override
                            public void refreshView() {
                                RechangeEntity.DataEntity data = getData();
                                FrescoUtils.displayUrl(mSimpleDraweeView,data.logo);
                                mTextView.setText(data.name);
                            }
                        };
                    }
                });

                // The callback receives the index into payments, e.g. 1 for the second row, only
                // after the field is cleared, so opening a new list from it is not undone.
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
