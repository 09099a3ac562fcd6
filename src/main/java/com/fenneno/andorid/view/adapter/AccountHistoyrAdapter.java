/*
 * Shows account history entries in a RecyclerView, one row per entry in the list it was given.
 * onCreateViewHolder inflates a row and the LvHolder constructor binds its views through
 * ButterKnife. onBindViewHolder then passes the entry at that position to setData, which writes
 * the amount, the pay time, the description and the pay date, and loads the icon. The adapter
 * keeps the caller's list object itself, so both the row count and the row contents follow that
 * list.
 */
package com.fenneno.andorid.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.AccountHistroyEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

public class AccountHistoyrAdapter extends RecyclerView.Adapter<AccountHistoyrAdapter.LvHolder> {

    private Context mContext;
    /**
     * The caller's list, not a copy; getItemCount and onBindViewHolder both read it.
     */
    List<AccountHistroyEntity.DataEntity> actionEntity;

    public AccountHistoyrAdapter(Context activity, List<AccountHistroyEntity.DataEntity> actionEntity) {
        mContext = activity;
        this.actionEntity = actionEntity;
    }

    @Override
    public LvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the row root gets no layout params from this call; RecyclerView
        // supplies its own when it adds the row.
        View inflate = View.inflate(mContext, R.layout.item_account_histoyr, null);
        return new LvHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LvHolder holder, int position) {
        // The position is always below getItemCount, so it indexes actionEntity directly.
        holder.setData(actionEntity.get(position));
    }

    @Override
    public int getItemCount() {
        return actionEntity.size();
    }

    public class LvHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.common_img_horizontal_number_1)
        SimpleDraweeView mCommonImgHorizontalNumber1;
        @Bind(R.id.common_tv_horizontal_number_1)
        TextView mCommonTvHorizontalNumber1;
        @Bind(R.id.common_tv_horizontal_number_2)
        TextView mCommonTvHorizontalNumber2;
        @Bind(R.id.common_tv_horizontal_number_3)
        TextView mCommonTvHorizontalNumber3;
        @Bind(R.id.common_tv_horizontal_number_4)
        TextView mCommonTvHorizontalNumber4;

        public LvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(AccountHistroyEntity.DataEntity data) {
            // The amount is prefixed with a plus sign and the yuan sign; e.g. a money value of
            // 12.5 shows as "+ ¥12.5".
            mCommonTvHorizontalNumber1.setText("+ ¥"+data.money);
            mCommonTvHorizontalNumber2.setText(data.pay_time);
            mCommonTvHorizontalNumber3.setText(data.intro);
            mCommonTvHorizontalNumber4.setText(data.pay_date);
            // Loads the entry's icon from icon_url into the drawee view.
            FrescoUtils.displayUrl(mCommonImgHorizontalNumber1, data.icon_url);
        }
    }
}
