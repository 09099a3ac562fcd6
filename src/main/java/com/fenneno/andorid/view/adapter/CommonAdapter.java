/*
 * Shows a list of CommonEntity.DataEntity items in a RecyclerView, one row per entry, each row
 * holding an image and two text fields. onCreateViewHolder inflates the row layout and wraps it in
 * an LvHolder, whose constructor binds the views. onBindViewHolder then hands the entry at the row
 * position to setData, which fills in the photo, nickname and content. The list is kept by
 * reference, so the row count is whatever its size is when the RecyclerView asks.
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
import com.fenneno.andorid.entity.CommonEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

public class CommonAdapter extends RecyclerView.Adapter<CommonAdapter.LvHolder> {
    /**
     * Shared with the caller and not copied; it must be non-null because getItemCount calls size()
     * on it.
     */
    List<CommonEntity.DataEntity> mComments;
    private Context mContext;
    public CommonAdapter(Context activity, List<CommonEntity.DataEntity> comments) {
        mContext=activity;
        mComments=comments;
    }

    @Override
    public LvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the row is inflated unattached and the RecyclerView attaches it
        // itself.
        View inflate = View.inflate(mContext, R.layout.item_common_menu, null);
        return new LvHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LvHolder holder, int position) {
        holder.setData(mComments.get(position));
    }

    @Override
    public int getItemCount() {
         return mComments.size();
    }

    public class LvHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img)
        SimpleDraweeView mImg;
        @Bind(R.id.common_tv_horizontal_number_2)
        TextView mCommonTvHorizontalNumber2;
        @Bind(R.id.common_tv_horizontal_number_1)
        TextView mCommonTvHorizontalNumber1;
        public LvHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder; a missing or mistyped id in the row layout throws
            // here, not in setData.
            ButterKnife.bind(this,itemView);
        }
        public void setData(CommonEntity.DataEntity data){
            // Image and both texts are rewritten on every bind, so a recycled holder never keeps
            // the previous row's content.
            FrescoUtils.displayUrl(mImg, data.photo_url);
            mCommonTvHorizontalNumber2.setText(data.nick_name);
            mCommonTvHorizontalNumber1.setText(data.content);
        }
    }
}
