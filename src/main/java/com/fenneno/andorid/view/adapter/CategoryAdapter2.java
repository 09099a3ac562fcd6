/*
 * Shows a list of CollectEntity.DataEntity entries in a RecyclerView with the same categoryitem
 * row and view ids as CategoryAdapter. The list is handed in at construction and kept by
 * reference, and no method in this class reassigns it. onCreateViewHolder inflates a row and wraps
 * it in a CategoryViewHolder that ButterKnife fills. onBindViewHolder passes the entry at each
 * position to the holder's setData, which writes price, image, name, sales, area, stars and up to
 * two promotions.
 */
package com.fenneno.andorid.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.CollectActivity;
import com.fenneno.andorid.entity.CollectEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {
    /**
     * Holds the CollectActivity from the constructor, and rows are inflated from it.
     */
    private Context mContext;
    /**
     * Package-visible and set only by the constructor. getItemCount calls size() on it directly,
     * so it must be non-null by the time the RecyclerView asks for the count.
     */
    List<CollectEntity.DataEntity> mdatas;

    public CategoryAdapter2(CollectActivity mContext, List<CollectEntity.DataEntity> data) {
        this.mContext = mContext;
        mdatas=data;
    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's root layout params from the XML are not applied.
        View inflate = View.inflate(mContext, R.layout.categoryitem, null);
        return new  CategoryViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.setData(mdatas.get(position));
    }

    @Override
    public int getItemCount() {
        // The count follows the held list directly, so items added to that list appear once the
        // RecyclerView is notified.
        return mdatas.size();
    }




    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.common_img_horizontal_number_1)
        SimpleDraweeView mCommonImgHorizontalNumber1;
        @Bind(R.id.common_tv_horizontal_number_1)
        TextView mCommonTvHorizontalNumber1;
        @Bind(R.id.common_tv_horizontal_number_2)
        TextView mCommonTvHorizontalNumber2;
        @Bind(R.id.common_lllayout_horizontal_number_1)
        LinearLayout mCommonLllayoutHorizontalNumber1;
        @Bind(R.id.common_tv_horizontal_number_5)
        TextView mCommonTvHorizontalNumber5;
        @Bind(R.id.star)
        RatingBar mStar;
        @Bind(R.id.common_tv_horizontal_number_6)
        TextView mCommonTvHorizontalNumber6;
        @Bind(R.id.common_lllayout_horizontal_number_2)
        LinearLayout mCommonLllayoutHorizontalNumber2;
        @Bind(R.id.common_tv_horizontal_number_3)
        TextView mCommonTvHorizontalNumber3;
        @Bind(R.id.img_pmt1)
        SimpleDraweeView mImgPmt1;
        @Bind(R.id.tv_pmt1)
        TextView mTvPmt1;
        @Bind(R.id.img_pmt2)
        SimpleDraweeView mImgPmt2;
        @Bind(R.id.tv_pmt2)
        TextView mTvPmt2;
        @Bind(R.id.common_tv_horizontal_number_4)
        TextView mCommonTvHorizontalNumber4;
        @Bind(R.id.common_lllayout_horizontal_number_3)
        LinearLayout mCommonLllayoutHorizontalNumber3;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the price is always written. Every other view changes only when its source is
         * non-empty, and nothing is reset here before the checks run.
         */
        public void setData(CollectEntity.DataEntity data) {
            mCommonTvHorizontalNumber5.setText("¥" + data.price);
            if (!TextUtils.isEmpty(data.imgurl)) {
                FrescoUtils.displayUrl(mCommonImgHorizontalNumber1, data.imgurl);
            }
            if (!TextUtils.isEmpty(data.name)) {
                mCommonTvHorizontalNumber1.setText(data.name);
            }
            if (!TextUtils.isEmpty(data.buy_count)) {
                // The sales line is gated on buy_count but shows buy_m_count. For example,
                // buy_m_count 30 shows 月销：30次.
                mCommonTvHorizontalNumber2.setText("月销："+ data.buy_m_count+"次");
            }
            if (!TextUtils.isEmpty(data.area)) {
                // area and addr are concatenated with no separator, and only area is tested.
                mCommonTvHorizontalNumber3.setText(data.area+data.addr);
            }
            mStar.setMax(5);
            mStar.setNumStars(data.score);
            // The null, size and element checks are repeated for each slot, so a null list, an
            // empty list or a null first element skips the slot without throwing.
            if (data.promotions != null && data.promotions.size() > 0 && data.promotions.get(0) != null && !TextUtils.isEmpty(data.promotions.get(0).name)) {
                mTvPmt1.setText(data.promotions.get(0).name);
            }
            if (data.promotions != null && data.promotions.size() > 0 && data.promotions.get(0) != null &&!TextUtils.isEmpty(data.promotions.get(0).icon_url)) {
                FrescoUtils.displayUrl(mImgPmt1, data.promotions.get(0).icon_url);
            }
            // The second slot needs at least two promotions, and its name and icon_url are each
            // checked on their own.
            if (data.promotions != null && data.promotions.size() > 1 && data.promotions.get(1) != null &&!TextUtils.isEmpty(data.promotions.get(1).name)) {
                mTvPmt2.setText(data.promotions.get(1).name);
            }
            if (data.promotions != null && data.promotions.size() > 1 && data.promotions.get(1) != null &&!TextUtils.isEmpty(data.promotions.get(1).icon_url)) {
                FrescoUtils.displayUrl(mImgPmt2, data.promotions.get(1).icon_url);
            }

        }
    }


}
