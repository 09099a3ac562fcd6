/*
 * Pops up a modal list of payment options, each row an icon loaded from the item's logo URL beside
 * its name, and passes the tapped row's index to a callback. One static Dialog is shared by every
 * caller. Each popwindow call closes any dialog still open, builds a new one over the given list
 * and shows it. The field is cleared on a row tap or any other close.
 */
package com.fenneno.andorid.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.OrderEntity;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

public class PopWindowsUtils2 {
    /**
     * The dialog now on screen, or null; being static, it keeps its Context reachable until
     * cleared.
     */
    private static Dialog dialog;

    public static void popwindow(final Context context, final List<OrderEntity.DataEntity.Payment> payments, String title, final OnItemClickDeal onItemClickDeal){

        // A null or empty list returns at once, leaving any earlier dialog open.
        if(payments!=null&&payments.size()>0){

            if(dialog!=null){
                dialog.dismiss();
                dialog=null;
            }

            if(dialog==null){
                // The dismiss listener checks identity because the dialog closed just above may
                // report its dismissal after this new one is stored, and must not clear it.
                dialog=new Dialog(context,R.style.transparentDialog);
                // Closed any way (back, an outside touch), it is let go, and its screen with it.
                dialog.setOnDismissListener(d -> { if (dialog == d) dialog = null; });
                dialog.setContentView(R.layout.popwindow_item);
                final ListView listview= (ListView) dialog.findViewById(R.id.listview);
                final TextView text= (TextView) dialog.findViewById(R.id.title);
                text.setText(title);
                listview.setAdapter(new DefaultAdapter<OrderEntity.DataEntity.Payment>(listview, payments){

                    @Override
                    protected BaseHolder getHolder() {

                        return  new BaseHolder<OrderEntity.DataEntity.Payment>(){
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
                                OrderEntity.DataEntity.Payment data = getData();
                                FrescoUtils.displayUrl(mSimpleDraweeView,data.logo);
                                mTextView.setText(data.name);
                            }
                        };
                    }
                });

                // The position is the row's index in payments, so tapping the third row passes 2;
                // the field is cleared before the callback runs, so a callback that calls
                // popwindow again gets a fresh dialog that stays open.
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
