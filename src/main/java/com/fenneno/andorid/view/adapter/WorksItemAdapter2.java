/*
 * Feeds a list of work entries into a RecyclerView, one row per entry. onCreateViewHolder inflates
 * the row layout, and the LvHolder constructor binds its views through ButterKnife.
 * onBindViewHolder then hands the entry at the row's position to setData, which fills an image,
 * five texts and the share view's visibility. The adapter keeps a reference to the caller's list
 * rather than a copy.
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
import com.fenneno.andorid.entity.WorksEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

public class WorksItemAdapter2 extends RecyclerView.Adapter<WorksItemAdapter2.LvHolder> {

    private Context mContext;
    /**
     * The list's size is what getItemCount reports. A null list throws on the first count query.
     */
    List<WorksEntity.DataEntity> mWorks;

    public WorksItemAdapter2(Context activity, List<WorksEntity.DataEntity> works) {
        mContext = activity;
        mWorks = works;
    }

    @Override
    public LvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the root element's layout attributes are not applied,
        // so the row gets RecyclerView's default layout params.
        View parentView = View.inflate(mContext, R.layout.worksitem, null);
        return new LvHolder(parentView);
    }

    @Override
    public void onBindViewHolder(LvHolder holder, int position) {
        // position runs from 0 to getItemCount()-1, so it indexes mWorks directly.
        holder.setData(mWorks.get(position));
    }

    @Override
    public int getItemCount() {
        return mWorks.size();
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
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
        @Bind(R.id.common_tv_horizontal_number_5)
        TextView mCommonTvHorizontalNumber5;
        @Bind(R.id.img_share)
        TextView mImgShare;

        public LvHolder(View itemView) {
            super(itemView);
            // Fields are bound once per holder, so every later setData call reuses them.
            ButterKnife.bind(this, itemView);
        }

        public void setData(WorksEntity.DataEntity data) {
            FrescoUtils.displayUrl(mCommonImgHorizontalNumber1,data.imgurl);
            mCommonTvHorizontalNumber1.setText(data.name);
            mCommonTvHorizontalNumber2.setText(data.create_time);
            mCommonTvHorizontalNumber3.setText(data.product_name);
            mCommonTvHorizontalNumber4.setText(data.product_addr);
            mCommonTvHorizontalNumber5.setText(data.status);
            // check true shows the share view. false sets it to GONE, which also removes its space
            // from the layout. Both branches assign visibility, so the view never keeps the state
            // from an earlier entry.
            mImgShare.setVisibility(data.check ?  View.VISIBLE : View.GONE);
        }

    }
}
