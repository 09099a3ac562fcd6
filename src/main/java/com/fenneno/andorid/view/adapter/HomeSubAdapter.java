/*
 * Lists the products of one home group in a RecyclerView, using item_home_sub, the same cell
 * layout that HomeAdapter inflates for its grid cells. Each row is inflated and bound once in
 * LvHolder. onBindViewHolder passes the product at that position to setData, which writes name,
 * price and location and loads the image from imgurl. The row count follows the size of the list
 * given to the constructor.
 */
package com.fenneno.andorid.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.HomeDataEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeSubAdapter extends RecyclerView.Adapter<HomeSubAdapter.LvHolder> {
    /**
     * Kept by reference and must be non-null; getItemCount reads its size on every call.
     */
    List<HomeDataEntity.DataEntity.GroupEntity.ProductsEntity> homeEntity;
    private Context ctx;
    public HomeSubAdapter(Context context, List<HomeDataEntity.DataEntity.GroupEntity.ProductsEntity> homeEntity) {
        this.homeEntity=homeEntity;
        ctx=context;
    }

    @Override
    public LvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(ctx, R.layout.item_home_sub, null);
        return new LvHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LvHolder holder, int position) {
        holder.setData(homeEntity.get(position));
    }

    @Override
    public int getItemCount() {
        return homeEntity.size();
    }

    public class LvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view)
        SimpleDraweeView mView;
        @Bind(R.id.common_tv_horizontal_number_1)
        TextView mCommonTvHorizontalNumber1;
        @Bind(R.id.common_tv_horizontal_number_2)
        TextView mCommonTvHorizontalNumber2;
        @Bind(R.id.common_tv_horizontal_number_3)
        TextView mCommonTvHorizontalNumber3;
        public LvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void setData(HomeDataEntity.DataEntity.GroupEntity.ProductsEntity data){
            mCommonTvHorizontalNumber1.setText(data.name);
            // Price is passed to setText as it is, without the yen prefix that the HomeAdapter
            // grid cells add.
            mCommonTvHorizontalNumber2.setText(data.price);
            mCommonTvHorizontalNumber3.setText(data.location);
            // The image is replaced on every bind, so a recycled row shows this product's picture
            // once Fresco has loaded it.
            mView.setImageURI(Uri.parse(data.imgurl));
        }
    }
}
