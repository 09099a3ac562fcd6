/*
 * Shows a list of orders in a RecyclerView, one card per order, and each card holds a nested list
 * of that order's items. onBindViewHolder hands an order to its holder's setData, which fills the
 * summary texts, gives the holder's own MyListView a new DefaultAdapter for the order's items and
 * wires the assess and pay buttons. Item rows come from the BaseHolder built in getHolder, whose
 * refreshView fills one item and lets a tap on its time row open a popup listing all its buy
 * times. Screens are started through the owning fragment, so assess and pay results come back to
 * it.
 */
package com.fenneno.andorid.view.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.AssessActivity;
import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.entity.OrderListEntity;
import com.fenneno.andorid.modules.MyorderlistFragment;
import com.fenneno.andorid.modules.OrderPayActivity;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.MyListView;
import com.fenneno.andorid.view.PopWindowsUtils;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyorderAdapter extends RecyclerView.Adapter<MyorderAdapter.orderViewholder> {
    List<OrderListEntity.DataEntity> data;
    /**
     * Owning fragment: it supplies the context for inflating and popups and is the one that starts
     * the detail, assess and pay screens.
     */
    MyorderlistFragment mContext;
    int position;

    public MyorderAdapter(MyorderlistFragment activity, List<OrderListEntity.DataEntity> data, int position) {
        mContext = activity;
        this.data = data;
        this.position = position;
    }

    @Override
    public orderViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the card is not attached here; the RecyclerView attaches
        // it when it shows the holder.
        View inflate = View.inflate(mContext.getContext(), R.layout.item_order_content, null);
        return new orderViewholder(inflate);
    }

    @Override
    public void onBindViewHolder(orderViewholder holder, int position) {
        // The RecyclerView position indexes data directly, so data must not change size without
        // the adapter being notified.
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class orderViewholder extends RecyclerView.ViewHolder {
        /**
         * Not taken from the layout: each holder creates this list view once and reuses it for
         * every order it shows.
         */
        MyListView mMyListView;
        @Bind(R.id.common_tv_horizontal_number_1)
        TextView mCommonTvHorizontalNumber1;
        @Bind(R.id.common_tv_horizontal_number_2)
        TextView mCommonTvHorizontalNumber2;
        @Bind(R.id.common_fllayout_horizontal_number_1)
        FrameLayout mCommonFllayoutHorizontalNumber1;
        @Bind(R.id.common_tv_horizontal_number_3)
        TextView mCommonTvHorizontalNumber3;
        @Bind(R.id.common_tv_horizontal_number_4)
        TextView mCommonTvHorizontalNumber4;
        @Bind(R.id.common_tv_horizontal_number_5)
        TextView mCommonTvHorizontalNumber5;
        @Bind(R.id.common_tv_horizontal_number_6)
        TextView mCommonTvHorizontalNumber6;
        @Bind(R.id.common_tv_horizontal_number_7)
        TextView mCommonTvHorizontalNumber7;
        @Bind(R.id.llpj_zhifu)
        LinearLayout mLlpjZhifu;

        public orderViewholder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            mMyListView = new MyListView(UIUtils.getContext());

        }

        public void setData(OrderListEntity.DataEntity dataEntity) {


            // Example: an order with 3 items shows 共3件 (3 pieces in total); items must not be null
            // here or in the nested adapter.
            mCommonTvHorizontalNumber3.setText("共" + dataEntity.items.size() + "件");
            mCommonTvHorizontalNumber1.setText("订单号:" + dataEntity.order_id);
            mCommonTvHorizontalNumber2.setText(dataEntity.status_tag);
            mCommonTvHorizontalNumber4.setText("¥" + dataEntity.payed);
            mCommonTvHorizontalNumber5.setText("¥" + dataEntity.wait_pay_amount);
            // The holder's single MyListView is still the frame's child from the previous bind;
            // removing it first lets the addView below succeed, since a view that already has a
            // parent cannot be added again.
            mCommonFllayoutHorizontalNumber1.removeAllViews();
            // A new adapter on each bind, so the nested list shows this order's items and not
            // those of the order a recycled holder showed before.
            mMyListView.setAdapter(new DefaultAdapter<OrderListEntity.DataEntity.ItemsEntity>(mMyListView, dataEntity.items) {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    super.onItemClick(parent, view, position, id);

                    // position here is the row in the nested list, so it picks the tapped item of
                    // this order and passes its id under the key id.
                    Intent intent = new Intent(MyorderAdapter.this.mContext.getActivity(), GoodDetailsActivity.class);
                    intent.putExtra("id",dataEntity.items.get(position).id);
                    MyorderAdapter.this.mContext.startActivity(intent);

                }

                @Override
                protected BaseHolder getHolder() {
                    return new BaseHolder<OrderListEntity.DataEntity.ItemsEntity>() {
                        SimpleDraweeView simpleDraweeView;
                        TextView mCommonTvHorizontalNumber1;
                        TextView mCommonTvHorizontalNumber2;
                        TextView mCommonTvHorizontalNumber3;
                        TextView mCommonTvHorizontalNumber4;
                        TextView mCommonTvHorizontalNumber5;
                        TextView mCommonTvHorizontalNumber6;
                        LinearLayout ll_time;

                        @Override
                        protected View initView() {
                            // Each nested row inflates the cart item layout and keeps its views in
                            // the fields above for refreshView to fill.
                            View view = View.inflate(UIUtils.getContext(), R.layout.item_cart_order, null);
                            simpleDraweeView  = (SimpleDraweeView)view. findViewById(R.id.common_img_horizontal_number_1);
                            mCommonTvHorizontalNumber1  = (TextView) view.findViewById(R.id.common_tv_horizontal_number_1);
                            mCommonTvHorizontalNumber2  = (TextView)view. findViewById(R.id.common_tv_horizontal_number_2);
                            mCommonTvHorizontalNumber3  = (TextView)view. findViewById(R.id.common_tv_horizontal_number_3);
                            mCommonTvHorizontalNumber4  = (TextView)view. findViewById(R.id.common_tv_horizontal_number_4);
                            mCommonTvHorizontalNumber5 = (TextView)view. findViewById(R.id.common_tv_horizontal_number_5);
                            mCommonTvHorizontalNumber6  = (TextView)view. findViewById(R.id.common_tv_horizontal_number_6);
                            ll_time = (LinearLayout) view.findViewById(R.id.ll_time);

                            return view;
                        }

                        @Override
                        public void refreshView() {
                            OrderListEntity.DataEntity.ItemsEntity data = getData();
                            FrescoUtils.displayUrl(simpleDraweeView,data.img_url);
                            // Builds one map per buy time with keys time and number, the form the
                            // popup takes; the click listener below captures this list, so the
                            // popup shows this item's times.
                            ArrayList<Map<String, String>> objects = new ArrayList<>();
                            objects.clear();
                            for (int i = 0; i < data.buy_time.size(); i++) {
                                HashMap<String, String> timeMap = new HashMap<>();
                                timeMap.put("time", data.buy_time.get(i).datelab);
                                timeMap.put("number", data.buy_time.get(i).number);
                                objects.add(timeMap);
                            }
                            mCommonTvHorizontalNumber1.setText(data.name);
                            // Only the first buy time is shown in the row, so buy_time must hold
                            // at least one entry; the full list is in the popup.
                            mCommonTvHorizontalNumber2.setText("时间:" + data.buy_time.get(0).datelab);
                            mCommonTvHorizontalNumber3.setText("总播放时长:" + data.total_time + "秒");
                            mCommonTvHorizontalNumber4.setText("¥" + data.price);
                            mCommonTvHorizontalNumber5.setText("¥" + data.unit_price);
                            mCommonTvHorizontalNumber6.setText("x" + data.number);
                            // The listener is replaced on each refresh, so a reused row opens the
                            // times of its current item.
                            ll_time.setOnClickListener(v -> {
                                // Shows the collected times under the title 播放时间 (play time); a
                                // selection in the popup triggers no further action.
                                PopWindowsUtils.popwindow(MyorderAdapter.this.mContext.getContext(), objects, "播放时间",i -> {

                                });
                            });
                        }
                    };
                }
            });
            mCommonFllayoutHorizontalNumber1.addView(mMyListView);


            // The assess and pay buttons appear only when the order allows them, and GONE also
            // frees their space in the card.
            mCommonTvHorizontalNumber6.setVisibility(dataEntity.can_assess? View.VISIBLE: View.GONE);
            mCommonTvHorizontalNumber7.setVisibility(dataEntity.can_pay? View.VISIBLE: View.GONE);

            // Listeners are set again on each bind so that they capture the current dataEntity and
            // not the order a recycled holder showed before.
            mCommonTvHorizontalNumber6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext.getContext(), AssessActivity.class);
                    intent.putExtra("productIds",dataEntity.productIds);
                    intent.putExtra("order_id",dataEntity.order_id);
                    // Started from the fragment with request code 0, so the fragment's
                    // onActivityResult gets the outcome, as it does for the payment screen below.
                    mContext.startActivityForResult(intent, 0);
                }
            });
            mCommonTvHorizontalNumber7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext.getContext(), OrderPayActivity.class);
                    intent.putExtra("order_id",dataEntity.order_id);
                    mContext.startActivityForResult(intent, 0);
                }
            });
        }

    }
}
