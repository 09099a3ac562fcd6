/*
 * Lists DayHours items from SelectPopupWindow in a RecyclerView, one text row per item. Each row
 * is inflated from businessitem, and its single TextView is bound through ButterKnife in the
 * holder constructor. On every bind, setData shows the item's label. The adapter keeps the
 * caller's list, so count and contents follow that list.
 */
package com.fenneno.andorid.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.view.SelectPopupWindow;

import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.BusinessViewHolder> {

    private Context mContext;
    /**
     * Held by reference; getItemCount returns its size and onBindViewHolder indexes it.
     */
    private List<SelectPopupWindow.Item2.DayHours> datas;

    public BusinessAdapter(Context context, List<SelectPopupWindow.Item2.DayHours> datas) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public BusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(mContext, R.layout.businessitem, null);

        return new BusinessViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BusinessViewHolder holder, int position) {
        // Each position maps to exactly one DayHours in datas, in list order.
        holder.setData(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class BusinessViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.common_tv_horizontal_number_1)
        TextView mCommonTvHorizontalNumber1;

        public BusinessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * An empty or null label leaves the text empty, also on a recycled holder.
         */
        public void setData(SelectPopupWindow.Item2.DayHours businessEntity) {
            mCommonTvHorizontalNumber1.setText("");
            if (!TextUtils.isEmpty(businessEntity.label)) {
                mCommonTvHorizontalNumber1.setText(businessEntity.label);
            }
        }
    }
}
