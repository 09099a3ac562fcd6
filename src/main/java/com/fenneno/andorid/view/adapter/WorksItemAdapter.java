/*
 * Shows a list of works entries as RecyclerView rows. New holders inflate the worksitem layout and
 * bind their views in the constructor. Each bind call hands the entry at that position to setData,
 * which writes the image, five text fields and a click listener onto the row.
 */
package com.fenneno.andorid.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.WorksItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

public class WorksItemAdapter  extends RecyclerView.Adapter<WorksItemAdapter.LvHolder>{

    private Context mContext;
    List<WorksItemEntity> mWorks;

    /**
     * Keeps the caller's list reference itself, so its size and entries are read live on each
     * count and bind.
     */
    public WorksItemAdapter(Context activity, List<WorksItemEntity> works) {
        mContext=activity;
        mWorks=works;
    }

    @Override
    public LvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.worksitem,null);
        return new  LvHolder(view);
    }

    @Override
    public void onBindViewHolder(LvHolder holder, int position) {
        // Indexes mWorks with RecyclerView's position, so the list must not shrink without a
        // matching notify call.
        holder.setData(mWorks.get(position));

    }

    @Override
    public int getItemCount() {
        return mWorks.size();
    }

    public  class LvHolder extends RecyclerView.ViewHolder {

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
        ImageView mImgShare;
        /**
         * Binding runs once per holder, so each recycled row reuses the view fields found here.
         */
        public LvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every view is written on every call, with no empty checks, so a reused row never shows
         * stale text. TextView shows null text as empty.
         */
        public void setData(WorksItemEntity data) {
            FrescoUtils.displayUrl(mCommonImgHorizontalNumber1,data.imgUrl);
            mCommonTvHorizontalNumber1.setText(data.title);
            mCommonTvHorizontalNumber2.setText(data.time);
            mCommonTvHorizontalNumber3.setText(data.info);
            mCommonTvHorizontalNumber4.setText(data.address);
            mCommonTvHorizontalNumber5.setText(data.state);
            // A new listener replaces the previous one on each bind, so a recycled row holds only
            // the listener from its latest bind.
            mImgShare.setOnClickListener(view -> {

            });
        }
    }
}
