/*
 * Presents coupon entries from CoupanEntity in a RecyclerView, one couponitem row per list
 * element. The adapter inflates a row and wraps it in an LvHolder, which binds its views once.
 * Each bind passes the element at that position to setData, which writes amount, name, validity
 * period, description, card number and password into the row's text views. The row count is the
 * current size of the list passed in.
 */
package com.fenneno.andorid.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.CoupanEntity;

import java.util.List;

public class CouponItemAdapter extends RecyclerView.Adapter<CouponItemAdapter.LvHolder> {
    /**
     * Held as given rather than copied, and must be non-null; changes to it show only when the
     * RecyclerView is told to rebind.
     */
    List<CoupanEntity.DataEntity> mCoupons;
    private Context mContext;
    public CouponItemAdapter(Context activity, List<CoupanEntity.DataEntity> coupons) {
        mContext=activity;
        mCoupons=coupons;
    }

    @Override
    public LvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the RecyclerView attaches the row when it lays it out.
        View inflate = View.inflate(mContext, R.layout.couponitem, null);
        return new LvHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LvHolder holder, int position) {
        holder.setData(mCoupons.get(position));
    }

    @Override
    public int getItemCount() {
        return mCoupons.size();
    }

    /**
     * Twelve views are bound here, but setData writes only the money field and number fields 1, 2,
     * 3, 5 and 6. The rest keep what the layout gives them.
     */
    public class LvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.common_tv_horizontal_number_7)
        TextView mCommonTvHorizontalNumber7;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.common_tv_horizontal_number_1)
        TextView mCommonTvHorizontalNumber1;
        @Bind(R.id.common_lllayout_horizontal_number_1)
        LinearLayout mCommonLllayoutHorizontalNumber1;
        @Bind(R.id.common_tv_horizontal_number_2)
        TextView mCommonTvHorizontalNumber2;
        @Bind(R.id.common_lllayout_horizontal_number_2)
        LinearLayout mCommonLllayoutHorizontalNumber2;
        @Bind(R.id.common_tv_horizontal_number_3)
        TextView mCommonTvHorizontalNumber3;
        @Bind(R.id.common_lllayout_horizontal_number_3)
        LinearLayout mCommonLllayoutHorizontalNumber3;
        @Bind(R.id.common_tv_horizontal_number_4)
        TextView mCommonTvHorizontalNumber4;
        @Bind(R.id.common_tv_horizontal_number_5)
        TextView mCommonTvHorizontalNumber5;
        @Bind(R.id.common_tv_horizontal_number_6)
        TextView mCommonTvHorizontalNumber6;
        @Bind(R.id.common_lllayout_horizontal_number_5)
        LinearLayout mCommonLllayoutHorizontalNumber5;

        public LvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void setData(CoupanEntity.DataEntity data){
            // Prefixes a yen sign by string concatenation, so an amount of 50 shows as ¥50.
            mTvMoney.setText("¥"+data.amount);
            mCommonTvHorizontalNumber1.setText(data.name);
            // Start and end are joined with a dash and no spaces, so the values s and e show as
            // s-e.
            mCommonTvHorizontalNumber2.setText(data.start_time+"-"+data.end_time);
            mCommonTvHorizontalNumber3.setText(data.intro);
            // cardno and pwd go into fields 5 and 6, replacing whatever text a recycled row
            // carried.
            mCommonTvHorizontalNumber5.setText(data.cardno);
            mCommonTvHorizontalNumber6.setText(data.pwd);
        }
    }
}
