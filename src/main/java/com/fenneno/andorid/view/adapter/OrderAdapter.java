/*
 * Lists order menu entries in a RecyclerView, each row showing an icon and a title. The adapter
 * reads rows from the very list it was given, so changes to that list show only once the
 * RecyclerView is told of them. Each holder binds its views once when created, and setData refills
 * them for whichever entry is bound.
 */
package com.fenneno.andorid.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.MyOrderActivity;
import com.fenneno.andorid.utils.UIUtils;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.LvAdapter> {
    ArrayList<MyOrderActivity.OrderMenu> list;
    public OrderAdapter(ArrayList<MyOrderActivity.OrderMenu> list) {
        this.list = list;
    }

    @Override
    public LvAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_order, null);
        return new LvAdapter(inflate);
    }

    @Override
    public void onBindViewHolder(LvAdapter holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class LvAdapter extends RecyclerView.ViewHolder {
        @Bind(R.id.common_img_horizontal_number_1)
        ImageView mCommonImgHorizontalNumber1;
        @Bind(R.id.common_tv_horizontal_number_1)
        TextView mCommonTvHorizontalNumber1;

        public LvAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(MyOrderActivity.OrderMenu data) {
            // The icon goes in as the view's background, taken from the drawable id in data.img,
            // not as its image source.
            mCommonImgHorizontalNumber1.setBackground(UIUtils.getDrawable(data.img));
            mCommonTvHorizontalNumber1.setText(data.title);
        }
    }
}
