/*
 * Shows a list of product entries as RecyclerView rows. The adapter inflates the categoryitem
 * layout for each new holder, and the holder's constructor wires its views through the generated
 * binder. Each bind call passes one list entry to setData, which clears the row and then fills in
 * price, name, sales, place, rating and up to two promotions. The list given to the constructor is
 * the one shared state: the item count and every bind read it directly.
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
import com.fenneno.andorid.activity.ProdustListActivity;
import com.fenneno.andorid.entity.ProdustEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

/**
 * Every row uses the same view type, since getItemViewType is not overridden.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.CategoryViewHolder> {
    private Context mContext;
    /**
     * This is the same reference the caller passed, so the caller's edits to the list show up on
     * the next count or bind. RecyclerView still needs a notify call to redraw.
     */
    List<ProdustEntity.DataEntity> mdatas;

    /**
     * The activity is kept only as a Context for inflating rows. A null list would fail later, in
     * getItemCount.
     */
    public ProductListAdapter(ProdustListActivity activity, List<ProdustEntity.DataEntity> data) {
        mContext=activity;
        mdatas=data;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached to parent; RecyclerView adds it to the list
        // itself once the holder is returned.
        View view=View.inflate(mContext, R.layout.categoryitem,null);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // position comes from RecyclerView and indexes mdatas directly. The list must not change
        // size without the matching notify call, or get may throw IndexOutOfBoundsException.
        holder.setData(mdatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fields are package-private so the generated binder in this package can assign them. Each
         * ID must exist in categoryitem, or the constructor throws.
         */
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
            // Runs the generated binder; after this line every @Bind field is non-null.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Price and rating are always written. Every other view is cleared, then written only when
         * its source field is non-empty, so a reused row keeps nothing of the entry shown before.
         */
        public void setData(ProdustEntity.DataEntity product) {
            mCommonTvHorizontalNumber5.setText("¥"+product.price);
            FrescoUtils.displayUrl(mCommonImgHorizontalNumber1, null);
            mCommonTvHorizontalNumber1.setText("");
            mCommonTvHorizontalNumber2.setText("");
            mCommonTvHorizontalNumber3.setText("");
            // TextUtils.isEmpty treats null and "" alike, so a missing image URL leaves the image
            // as cleared above.
            if (!TextUtils.isEmpty(product.imgurl)){
                FrescoUtils.displayUrl(mCommonImgHorizontalNumber1,product.imgurl);
            }
            if (!TextUtils.isEmpty(product.name)){
                mCommonTvHorizontalNumber1.setText(product.name);
            }
            if (!TextUtils.isEmpty(product.buy_count)){
                mCommonTvHorizontalNumber2.setText("月销："+product.buy_m_count+"次");
            }
            if (!TextUtils.isEmpty(product.area)){
                // Area and address are joined with no separator; for example, "A" and "B" give
                // "AB".
                mCommonTvHorizontalNumber3.setText(product.area+product.addr);
            }
            // The bar's maximum is fixed at 5, and score sets how many of its stars are filled.
            mStar.setMax(5);
            mStar.setRating(product.score);
            mTvPmt1.setText("");
            FrescoUtils.displayUrl(mImgPmt1, null);
            mTvPmt2.setText("");
            FrescoUtils.displayUrl(mImgPmt2, null);
            // The checks run left to right and stop at the first false one, so get(0) is reached
            // only on a non-null list with at least one element. A null element or an empty name
            // leaves slot one cleared.
            if ( product.promotions!=null && product.promotions.size()>0 && product.promotions.get(0)!=null &&  !TextUtils.isEmpty(product.promotions.get(0).name)){
                mTvPmt1.setText(product.promotions.get(0).name);
            }
            // Name and icon are tested separately, so a promotion with a name but no icon URL
            // shows its text next to an empty image.
            if (product.promotions!=null && product.promotions.size()>0 && product.promotions.get(0)!=null && !TextUtils.isEmpty(product.promotions.get(0).icon_url)){
                FrescoUtils.displayUrl(mImgPmt1,product.promotions.get(0).icon_url);
            }

            // size()>1 guards index 1. With a single promotion, for example size 1, both
            // second-slot views stay as cleared above.
            if (product.promotions!=null && product.promotions.size()>1 && product.promotions.get(1)!=null &&  !TextUtils.isEmpty(product.promotions.get(1).name)){
                mTvPmt2.setText(product.promotions.get(1).name);
            }
            if (product.promotions!=null && product.promotions.size()>1 && product.promotions.get(1)!=null && !TextUtils.isEmpty(product.promotions.get(1).icon_url)){
                FrescoUtils.displayUrl(mImgPmt2,product.promotions.get(1).icon_url);
            }
        }
    }
}
