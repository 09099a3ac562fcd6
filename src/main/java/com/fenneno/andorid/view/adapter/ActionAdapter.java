/*
 * Shows a list of action entries in a RecyclerView, and each row is only an image.
 * onCreateViewHolder inflates item_action, and the LvHolder constructor binds its drawee view
 * through ButterKnife. onBindViewHolder hands the entry at that position to setData, which loads
 * the entry's imgsrc into that view. The adapter uses the caller's list directly for both the
 * count and the lookups.
 */
package com.fenneno.andorid.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.ActionEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.LvHolder> {

    private Context mContext;
    List<ActionEntity.DataEntity> actionEntity;

    public ActionAdapter(Context activity, List<ActionEntity.DataEntity> actionEntity) {
        mContext = activity;
        this.actionEntity = actionEntity;
    }

    @Override
    public LvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(mContext, R.layout.item_action, null);
        return new LvHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LvHolder holder, int position) {
        // Positions run from 0 to actionEntity.size() - 1, bounded by getItemCount.
        holder.setData(actionEntity.get(position));
    }

    @Override
    public int getItemCount() {
        return actionEntity.size();
    }

    public class LvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view)
        SimpleDraweeView mView;

        public LvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(ActionEntity.DataEntity data) {
            // Each bind loads the image again, so a recycled holder shows the new entry's picture.
            FrescoUtils.displayUrl(mView, data.imgsrc);
        }

    }
}
