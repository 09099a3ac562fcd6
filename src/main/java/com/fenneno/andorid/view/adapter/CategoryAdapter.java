/*
 * Shows a list of CategoryEntity.DataEntity entries in a RecyclerView, one inflated categoryitem
 * row per entry. The list arrives through setData, which replaces the reference and tells the
 * RecyclerView to redraw every row; until then getItemCount reports zero. onCreateViewHolder
 * inflates a row and wraps it in a CategoryViewHolder, whose fields ButterKnife fills in the
 * constructor. onBindViewHolder then passes the entry at that position to the holder's setData.
 * That method resets the row and writes price, image, name, sales, area, distance, rating and up
 * to two promotions.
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
import com.fenneno.andorid.entity.CategoryEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Rows are inflated from this context, so their theme and resources come from it.
     */
    private Context mContext;
    /**
     * Stays null until setData is called. The caller's list is kept by reference, so the caller's
     * later edits appear only after a notify call.
     */
    private List<CategoryEntity.DataEntity> mdatas;
    private int selectId;

    /**
     * No list is given here, so the view shows no rows until setData is called.
     */
    public CategoryAdapter( Context mContext, int selectId) {
        this.mContext = mContext;
        this.selectId=selectId;
    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is null, so the row is not attached to the RecyclerView and the layout params
        // on the XML root are not applied.
        View inflate = View.inflate(mContext, R.layout.categoryitem, null);
        return new  CategoryViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // position lies in 0..getItemCount()-1, so mdatas is non-null whenever a row is bound.
        holder.setData(mdatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, counts as empty rather than throwing.
        return mdatas == null ? 0 : mdatas.size();
    }

    /**
     * Replaces the whole list and redraws every row. Passing null empties the view through
     * getItemCount.
     */
    public void setData(List<CategoryEntity.DataEntity>  data) {
        this.mdatas = data;
        notifyDataSetChanged();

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
         * Price is always written. Every other field is cleared, then written only when its source
         * is non-empty, so a reused row keeps nothing of the entry shown before.
         */
        public void setData(CategoryEntity.DataEntity data) {
            // The price is appended as it is after the yuan sign, so a price of 12.5 shows ¥12.5.
            mCommonTvHorizontalNumber5.setText("¥" + data.price);
            FrescoUtils.displayUrl(mCommonImgHorizontalNumber1, null);
            mCommonTvHorizontalNumber1.setText("");
            mCommonTvHorizontalNumber2.setText("");
            mCommonTvHorizontalNumber3.setText("");
            mCommonTvHorizontalNumber6.setText("");
            if (!TextUtils.isEmpty(data.imgurl)) {
                FrescoUtils.displayUrl(mCommonImgHorizontalNumber1, data.imgurl);
            }
            if (!TextUtils.isEmpty(data.name)) {
                mCommonTvHorizontalNumber1.setText(data.name);
            }
            // The sales line shows only when buy_count is non-empty, but its number comes from
            // buy_m_count. For example, buy_m_count 30 gives 月销：30次.
            if (!TextUtils.isEmpty(data.buy_count)) {
                mCommonTvHorizontalNumber2.setText("月销："+ data.buy_m_count+"次");
            }
            if (!TextUtils.isEmpty(data.area)) {
                // area and addr are joined with no separator. Only area is tested, so area alone
                // decides whether the line shows.
                mCommonTvHorizontalNumber3.setText(data.area+data.addr);
            }
            if (!TextUtils.isEmpty(data.distance)) {
                mCommonTvHorizontalNumber6.setText(data.distance);

            }
            // The maximum is set before the rating; score fills that many of the five stars.
            mStar.setMax(5);
            mStar.setRating(data.score);
            // Both promotion slots, text and icon, are reset first. An entry with fewer than two
            // promotions therefore leaves the unused slots blank.
            mTvPmt1.setText("");
            FrescoUtils.displayUrl(mImgPmt1, null);
            mTvPmt2.setText("");
            FrescoUtils.displayUrl(mImgPmt2, null);
            // Each slot repeats the null, size and element checks, so a missing list, a short list
            // or a null element skips the slot instead of throwing. A slot's text and icon are
            // decided separately, so a promotion with a name but no icon_url shows text only.
            if (data.promotions != null && data.promotions.size() > 0 && data.promotions.get(0) != null && !TextUtils.isEmpty(data.promotions.get(0).name)) {
                mTvPmt1.setText(data.promotions.get(0).name);
            }
            if (data.promotions != null && data.promotions.size() > 0 && data.promotions.get(0) != null &&!TextUtils.isEmpty(data.promotions.get(0).icon_url)) {
                FrescoUtils.displayUrl(mImgPmt1, data.promotions.get(0).icon_url);
            }
            // The second slot needs size() > 1, so a list with one promotion fills only the first
            // slot.
            if (data.promotions != null && data.promotions.size() > 1 && data.promotions.get(1) != null &&!TextUtils.isEmpty(data.promotions.get(1).name)) {
                mTvPmt2.setText(data.promotions.get(1).name);
            }
            if (data.promotions != null && data.promotions.size() > 1 && data.promotions.get(1) != null &&!TextUtils.isEmpty(data.promotions.get(1).icon_url)) {
                FrescoUtils.displayUrl(mImgPmt2, data.promotions.get(1).icon_url);
            }

        }
    }


}
