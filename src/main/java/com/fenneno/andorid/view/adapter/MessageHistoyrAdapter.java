/*
 * Shows message-history entries in a RecyclerView, one row per entry, from a list the caller owns
 * and the adapter only references. onCreateViewHolder inflates a row and LvHolder binds its four
 * views at construction. onBindViewHolder passes the entry at the row's position to setData, which
 * writes the title, time, info text and image URL into the row. The list is never copied, so
 * changes to it appear only after the RecyclerView is notified.
 */
package com.fenneno.andorid.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.MessageHistoryEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

public class MessageHistoyrAdapter extends RecyclerView.Adapter<MessageHistoyrAdapter.LvHolder> {

    /**
     * Shared with the caller; a null list makes getItemCount throw.
     */
    List<MessageHistoryEntity> mMessages;
    private
    Context mContext;

    public MessageHistoyrAdapter(Context activity, List<MessageHistoryEntity> messages) {
        super();
        mContext = activity;
        mMessages = messages;
    }

    @Override
    public LvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created with no parent view; the RecyclerView attaches the row itself.
        View inflate = View.inflate(mContext, R.layout.item_message_history, null);
        return new LvHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LvHolder holder, int position) {
        holder.setData(mMessages.get(position));
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    public class LvHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.common_img_horizontal_number_13)
        SimpleDraweeView mCommonImgHorizontalNumber13;
        @Bind(R.id.common_tv_horizontal_number_17)
        TextView mCommonTvHorizontalNumber17;
        @Bind(R.id.common_tv_horizontal_number_18)
        TextView mCommonTvHorizontalNumber18;
        @Bind(R.id.common_tv_horizontal_number_16)
        TextView mCommonTvHorizontalNumber16;

        /**
         * Binding must happen here, before any setData call reads the fields.
         */
        public LvHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(MessageHistoryEntity data) {
            mCommonTvHorizontalNumber17.setText(data.title);
            // setFlags replaces the paint's whole flag set with the strike-through flag alone. It
            // runs on every bind, so a recycled row always draws its title struck through.
            mCommonTvHorizontalNumber17.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mCommonTvHorizontalNumber18.setText(data.time);
            mCommonTvHorizontalNumber16.setText(data.info);
            // The image is loaded last, after all three texts are set; each call replaces whatever
            // a recycled row showed before.
            FrescoUtils.displayUrl(mCommonImgHorizontalNumber13, data.imgUrl);

        }
    }
}
