/*
 * Fills the order confirmation screen from an OrderEntity: personal details, payment method and
 * the list of products. Each shown value is also copied onto the object returned by
 * UIUtils.getContext() (name, identityCard, mobile, payMethod, payMethodName). initView inflates
 * and binds the layout. refreshView fills the views, adds text watchers that keep those shared
 * fields in step with edits, and rebuilds the product list. onClick, reached through the binder's
 * listeners, either opens a payment chooser whose choice updates the icon, label and shared
 * payment fields, or starts InvoiceActivity. initView and a data value must both come before
 * refreshView.
 */
package com.fenneno.andorid.view.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.OrderEntity;
import com.fenneno.andorid.modules.InvoiceActivity;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.MyListView;
import com.fenneno.andorid.view.PopWindowsUtils;
import com.fenneno.andorid.view.PopWindowsUtils2;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Des 确认订单 信息部分
 */

public class OrderPersonHolder extends BaseHolder<OrderEntity> {
    @Bind(R.id.common_lllayout_horizontal_number_7)
    LinearLayout mCommonLllayoutHorizontalNumber7;
    @Bind(R.id.common_fllayout_horizontal_number_4)
    FrameLayout mCommonFllayoutHorizontalNumber4;
    @Bind(R.id.common_lllayout_horizontal_number_6)
    LinearLayout mCommonLllayoutHorizontalNumber6;
    @Bind(R.id.common_img_horizontal_number_1)
    ImageView mCommonImgHorizontalNumber1;
    @Bind(R.id.common_lllayout_horizontal_number_1)
    LinearLayout mCommonLllayoutHorizontalNumber1;
    @Bind(R.id.common_img_horizontal_number_2)
    ImageView mCommonImgHorizontalNumber2;
    @Bind(R.id.common_lllayout_horizontal_number_2)
    LinearLayout mCommonLllayoutHorizontalNumber2;
    @Bind(R.id.common_edit_horizontal_number_1)
    EditText mCommonEditHorizontalNumber1;
    @Bind(R.id.common_edit_horizontal_number_2)
    EditText mCommonEditHorizontalNumber2;
    @Bind(R.id.common_edit_horizontal_number_3)
    EditText mCommonEditHorizontalNumber3;
    /**
     * Loaded from a URL through FrescoUtils, both on refresh and when a payment is chosen.
     */
    @Bind(R.id.img_payicon)
    SimpleDraweeView mImgPayicon;
    @Bind(R.id.tv_paytext)
    TextView mTvPaytext;
    @Bind(R.id.fl_produst)
    FrameLayout mFlProdust;
    @Bind(R.id.fl_pmt)
    FrameLayout mFlPmt;
    @Bind(R.id.fl_coup)
    FrameLayout mFlCoup;
    /**
     * Replaced by a new list on each refresh that has products.
     */
    private MyListView mMyListView;
    /**
     * The context given to the constructor; the popups are opened with it, while inflating and
     * starting activities use UIUtils.getContext().
     */
    Context mContext;

    public OrderPersonHolder(Context activity) {
        mContext = activity;
    }

    @Override
    protected View initView() {
        // The root is null, so the layout is inflated without a parent and without parent layout
        // params.
        View inflate = View.inflate(UIUtils.getContext(), R.layout.order_person_viewpager, null);
        // Binding has to happen here, before refreshView touches any @Bind field.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void refreshView() {
        // defaultPersonal and defaultPayment are read with no null checks, so both must be present
        // in the data.
        final OrderEntity data = getData();
        //个人信息
        mCommonEditHorizontalNumber1.setText(data.data.defaultPersonal.name);
        // Copied straight away, so the shared object already holds the shown values if the user
        // never edits a field.
        UIUtils.getContext().name = data.data.defaultPersonal.name;
        mCommonEditHorizontalNumber2.setText(data.data.defaultPersonal.identityCard);
        UIUtils.getContext().identityCard = data.data.defaultPersonal.identityCard;
        mCommonEditHorizontalNumber3.setText(data.data.defaultPersonal.mobile);
        UIUtils.getContext().mobile = data.data.defaultPersonal.mobile;
        //支付方式
        FrescoUtils.displayUrl(mImgPayicon, data.data.defaultPayment.logo);
        mTvPaytext.setText(data.data.defaultPayment.name);
        //初始化全局支付方式
        UIUtils.getContext().payMethod = data.data.defaultPayment.payment;
        UIUtils.getContext().payMethodName = data.data.defaultPayment.name;

        //编辑框
        mCommonEditHorizontalNumber1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is copied too, so clearing the name box clears the stored name.
                UIUtils.getContext().name = s.toString();
            }
        });
        mCommonEditHorizontalNumber2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule: clearing the box clears the identity card value.
                UIUtils.getContext().identityCard = s.toString();
            }
        });
        mCommonEditHorizontalNumber3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule: clearing the box clears the mobile value.
                UIUtils.getContext().mobile = s.toString();
            }
        });
        //商品信息
        mFlProdust.removeAllViews();
        // The container was emptied just above, so with no products it stays empty instead of
        // showing the previous list.
        if (data != null && data.data != null && data.data.items != null && data.data.items.product.size() != 0) {//服务器返回的商品数据不为空
            // A fresh list view is built on each refresh, with the shared context rather than
            // mContext.
            mMyListView = new MyListView(UIUtils.getContext());
            mMyListView.setBackgroundColor(UIUtils.getColor(R.color.C333333));
            // The adapter takes the list view and the product list, and getHolder gives one row
            // holder per product.
            DefaultAdapter<OrderEntity.DataEntity.ItemsEntity.ProductEntity> adapter = new DefaultAdapter<OrderEntity.DataEntity.ItemsEntity.ProductEntity>(mMyListView, data.data.items.product) {
                @Override
                protected BaseHolder getHolder() {
                    // Row holder for one product; it looks up its views by id itself instead of
                    // using @Bind.
                    return new BaseHolder<OrderEntity.DataEntity.ItemsEntity.ProductEntity>() {

                        SimpleDraweeView simpleDraweeView;
                        TextView mCommonTvHorizontalNumber1;
                        TextView mCommonTvHorizontalNumber2;
                        TextView mCommonTvHorizontalNumber3;
                        TextView mCommonTvHorizontalNumber4;
                        TextView mCommonTvHorizontalNumber5;
                        TextView mCommonTvHorizontalNumber6;
                        // Tapping this area opens the popup listing every play time of the
                        // product.
                        LinearLayout tag3;

                        @Override
                        protected View initView() {
                            View inflate = View.inflate(UIUtils.getContext(), R.layout.item_cart_product_order, null);
                            simpleDraweeView = (SimpleDraweeView) inflate.findViewById(R.id.common_img_horizontal_number_1);
                            mCommonTvHorizontalNumber1 = (TextView) inflate.findViewById(R.id.common_tv_horizontal_number_1);
                            mCommonTvHorizontalNumber2 = (TextView) inflate.findViewById(R.id.common_tv_horizontal_number_2);
                            mCommonTvHorizontalNumber3 = (TextView) inflate.findViewById(R.id.common_tv_horizontal_number_3);
                            mCommonTvHorizontalNumber4 = (TextView) inflate.findViewById(R.id.common_tv_horizontal_number_4);
                            mCommonTvHorizontalNumber5 = (TextView) inflate.findViewById(R.id.common_tv_horizontal_number_5);
                            mCommonTvHorizontalNumber6 = (TextView) inflate.findViewById(R.id.common_tv_horizontal_number_6);
                            tag3 = (LinearLayout) inflate.findViewById(R.id.tag3);

                            return inflate;
                        }

                        @Override
                        public void refreshView() {
                            OrderEntity.DataEntity.ItemsEntity.ProductEntity data1 = getData();
                            // Turns each buy_time entry into a map with keys "time" and "number"
                            // for the popup; two entries give two maps, in the same order.
                            final ArrayList<Map<String, String>> buy_time = new ArrayList<Map<String, String>>();
                            buy_time.clear();
                            for (int i = 0; i < data1.buy_time.size(); i++) {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("time", data1.buy_time.get(i).datelab);
                                map.put("number", data1.buy_time.get(i).number);
                                buy_time.add(map);
                            }
                            FrescoUtils.displayUrl(simpleDraweeView, data1.m_pic);
                            mCommonTvHorizontalNumber1.setText(data1.name);
                            // The price and count get fixed prefixes: price 12.5 shows as "¥12.5"
                            // and total_number 3 as "x3".
                            mCommonTvHorizontalNumber2.setText("¥" + data1.price);
                            mCommonTvHorizontalNumber4.setText("x" + data1.total_number);
                            // Only the first date label (none without entries) is shown on the
                            // row; the full list is shown through the popup on tag3.
                            mCommonTvHorizontalNumber5.setText(data1.buy_time.isEmpty() ? "" : data1.buy_time.get(0).datelab);
                            // The total play time follows a fixed label.
                            mCommonTvHorizontalNumber6.setText("播放总时长:" + data1.total_time);
                            // The lambda captures the buy_time list built during this refresh, so
                            // each row's popup shows that row's own times; the selection callback
                            // does nothing.
                            tag3.setOnClickListener(view -> {
                                PopWindowsUtils.popwindow(OrderPersonHolder.this.mContext, buy_time, "播放时间", (selectId) -> {
                                });
                            });

                        }
                    };
                }
            };
            mMyListView.setAdapter(adapter);
            mFlProdust.addView(mMyListView);
        }

    }


    /**
     * Bound to four rows, but only two have a case below; the other two fall to default and do
     * nothing.
     */
    @OnClick({R.id.common_lllayout_horizontal_number_7, R.id.common_lllayout_horizontal_number_6, R.id.common_lllayout_horizontal_number_1, R.id.common_lllayout_horizontal_number_2})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.common_lllayout_horizontal_number_7:
                // selectId is used as an index into the same payments list that was given to the
                // popup; the chosen entry replaces the icon, label and both shared payment fields.
                PopWindowsUtils2.popwindow(mContext, getData().data.payments, "支付方式", (selectId) -> {
                    //图片
                    FrescoUtils.displayUrl(mImgPayicon, getData().data.payments.get(selectId).logo);
                    //文字
                    mTvPaytext.setText(getData().data.payments.get(selectId).name);
                    //初始化全局支付方式
                    UIUtils.getContext().payMethod = getData().data.payments.get(selectId).payment;
                    UIUtils.getContext().payMethodName = getData().data.payments.get(selectId).name;
                });

                break;
            case R.id.common_lllayout_horizontal_number_6:
                intent = new Intent(UIUtils.getContext(), InvoiceActivity.class);
                // The activity is started from UIUtils.getContext() and not from an activity,
                // which on Android needs FLAG_ACTIVITY_NEW_TASK; EXCLUDE_FROM_RECENTS keeps the
                // new task out of the recent-apps list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                UIUtils.getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }
}
