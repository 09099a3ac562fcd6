/*
 * Shows the price block of a goods detail page from a GoodDetailEntity.DataEntity. initView
 * inflates the layout and binds the five fields. refreshView needs those bound views and writes
 * price, unit, monthly sales and distance into them.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.GoodDetailEntity;
import com.fenneno.andorid.utils.UIUtils;

public class GoodPriceHolder extends BaseHolder<GoodDetailEntity.DataEntity> {
    @Bind(R.id.tv1)
    TextView mTv1;
    @Bind(R.id.tv2)
    TextView mTv2;
    @Bind(R.id.tv3)
    TextView mTv3;
    @Bind(R.id.tv4)
    TextView mTv4;
    @Bind(R.id.common_lllayout_horizontal_number_1)
    LinearLayout mCommonLllayoutHorizontalNumber1;

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_gooddetail_price, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        GoodDetailEntity.DataEntity data = getData();
        mTv1.setText("¥" + data.price);
        mTv2.setText(data.unit);
        // The next line replaces this text, so mTv3 ends with the monthly sales and the distance
        // appears only in mTv4.
        mTv3.setText("距离" + data.distance);
        mTv3.setText("月销:" + data.buy_m_count);
        mTv4.setText(data.distance);
    }
}
