/*
 * Shows message-center entries in a RecyclerView, one row per entry. The adapter keeps a reference
 * to the caller's list, so item count and row content follow whatever that list holds when the
 * RecyclerView asks, and changes show only after the RecyclerView is notified. Each new LvHolder
 * binds its views once when constructed. onBindViewHolder then passes the entry at the row's
 * position to setData, which writes the entry's icon URL, title, creation time and content into
 * those views.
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
import com.fenneno.andorid.entity.MessageCenterEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.LvHolder> {

    /**
     * Stored as given, not copied; a null list makes getItemCount throw.
     */
    List<MessageCenterEntity.DataEntity> mMessages;
    private
    Context mContext;

    public MessageAdapter(Context activity, List<MessageCenterEntity.DataEntity> messages) {
        super();
        mContext = activity;
        mMessages = messages;
    }

    @Override
    public LvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RecyclerView attaches the returned view itself.
        View inflate = View.inflate(mContext, R.layout.item_message, null);
        return new LvHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LvHolder holder, int position) {
        // position is always in 0 to getItemCount() - 1, so get never goes out of range unless the
        // list shrinks without notifying.
        holder.setData(mMessages.get(position));
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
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

        public LvHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Every call overwrites the image and all three texts, so a recycled row keeps nothing
         * from its previous entry.
         */
        public void setData(MessageCenterEntity.DataEntity data) {
            FrescoUtils.displayUrl(mCommonImgHorizontalNumber1, data.icon_url);
            mCommonTvHorizontalNumber1.setText(data.title);
            mCommonTvHorizontalNumber2.setText(data.create_time);
            mCommonTvHorizontalNumber3.setText(data.content);

        }
    }
}
