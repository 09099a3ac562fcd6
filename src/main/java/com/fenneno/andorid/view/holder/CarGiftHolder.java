/*
 * Shows one cart promotion. initView inflates the gift row and binds its views, then refreshView
 * reads the promotion from getData and fills the description, price and icon. Each view is written
 * only when its value is non-empty.
 */
package com.fenneno.andorid.view.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.CartEntity;
import com.fenneno.andorid.utils.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

public class CarGiftHolder extends BaseHolder<CartEntity.DataEntity.PromotionsBean> {
    @Bind(R.id.tv_couponDes)
    TextView tvCouponDes;

    @Bind(R.id.common_lllayout_horizontal_number_1)
    LinearLayout commonLllayoutHorizontalNumber1;

    @Bind(R.id.tv_couponPrice)
    TextView tvCouponPrice;

    @Bind(R.id.iv_coupon)
    SimpleDraweeView ivCoupon;

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_gift_holder, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        CartEntity.DataEntity.PromotionsBean promotionsBean = getData();

        // TextUtils.isEmpty is true for both null and "". In either case the view keeps whatever
        // it showed before.
        if(!TextUtils.isEmpty(promotionsBean.getPmt_describe())){
            tvCouponDes.setText(promotionsBean.getPmt_describe());
        }

        if(!TextUtils.isEmpty(promotionsBean.getPmt_amount())){
            // The amount string is appended unchanged, so an amount of "10" displays "-￥10".
            tvCouponPrice.setText("-￥"+promotionsBean.getPmt_amount());
        }

        if(!TextUtils.isEmpty(promotionsBean.getIcon_url())){
            FrescoUtils.displayUrl(ivCoupon,promotionsBean.getIcon_url());
        }

    }
}
