/*
 * Lists menu entries in a RecyclerView, one row per entry, each with a title and an optional
 * image. Unlike the message adapters, the list is not passed to the constructor. setData must
 * supply it before the RecyclerView asks for getItemCount, and a later setData shows only once the
 * RecyclerView is notified. LvHolder binds its views when constructed, and its own setData fills
 * one row from an entry.
 */
package com.fenneno.andorid.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.MineMenuItemEntity;
import com.fenneno.andorid.utils.ResourceUtil;

import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.LvHolder> {

    /**
     * Null until setData is called; getItemCount throws while it is null.
     */
    List<MineMenuItemEntity> mMenuItems;
    private
    Context mContext;

    public MineAdapter(Context activity) {
        super();
        mContext = activity;
    }

    @Override
    public LvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(mContext, R.layout.item_mine_menu, null);
        return new LvHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LvHolder holder, int position) {
        holder.setData(mMenuItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mMenuItems.size();
    }

    /**
     * Keeps the caller's list as it is, with no copy and no change notification.
     */
    public void setData(List<MineMenuItemEntity> menuList) {
        mMenuItems = menuList;
    }

    public class LvHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.common_tv_horizontal_number_1)
        TextView commonTvHorizontalNumber1;
        @Bind(R.id.common_img_horizontal_number_11)
        ImageView commonImgHorizontalNumber11;

        public LvHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * For img null or "", isEmpty is true, so the icon is made INVISIBLE and no resource
         * lookup is done. For a non-empty name the icon becomes VISIBLE and shows that image.
         */
        public void setData(MineMenuItemEntity data) {
            commonTvHorizontalNumber1.setText(data.title);
            // INVISIBLE keeps the icon's space in the layout, where GONE would remove it.
            // Visibility is set on every bind so a recycled row never keeps an earlier entry's
            // state.
            commonImgHorizontalNumber11.setVisibility(TextUtils.isEmpty(data.img) ? View.INVISIBLE : View.VISIBLE);
            if (!TextUtils.isEmpty(data.img)) {
                // data.img is a resource name, turned into an id by ResourceUtil.getMipmapId.
                commonImgHorizontalNumber11.setImageResource(ResourceUtil.getMipmapId(mContext, data.img));
            }

        }
    }
}
