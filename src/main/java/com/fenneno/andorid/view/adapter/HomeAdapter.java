/*
 * Builds a list of product groups: each RecyclerView row shows a group title, a three-column grid
 * of that group's products and a 'more' link. onBindViewHolder passes the group to setData, which
 * builds a new MyGridview with a DefaultAdapter over the group's products, empties the row's frame
 * and adds the grid to it. Tapping a product opens GoodDetailsActivity with the product id.
 * Tapping 'more' opens ProdustListActivity with the group's product ids. Both launches use the
 * adapter's ctx, while the grid and its cells are created from UIUtils.getContext().
 */
package com.fenneno.andorid.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.activity.ProdustListActivity;
import com.fenneno.andorid.entity.HomeDataEntity;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.MyGridview;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.LvHolder> {
    /**
     * Group list shared with the caller; its size is the row count, and it must be non-null.
     */
    List<HomeDataEntity.DataEntity.GroupEntity> homeEntity;
    private Context ctx;
    public HomeAdapter(Context context, List<HomeDataEntity.DataEntity.GroupEntity> homeEntity) {
        this.homeEntity=homeEntity;
        ctx=context;
    }

    @Override
    public LvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(ctx, R.layout.item_home, null);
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
        @Bind(R.id.common_tv_horizontal_number_1)
        TextView mCommonTvHorizontalNumber1;
        @Bind(R.id.common_fllayout_horizontal_number_1)
        FrameLayout mCommonFllayoutHorizontalNumber1;
        @Bind(R.id.tv_more)
        TextView mTvMore;
        public LvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(final HomeDataEntity.DataEntity.GroupEntity data) {
            mCommonTvHorizontalNumber1.setText(data.group_name);
            // A new grid is created on every bind instead of being kept in the holder, so each
            // rebind starts from an empty grid with its own adapter.
            MyGridview myGridview = new MyGridview(UIUtils.getContext());
            myGridview.setNumColumns(3);
            // 12 and 3 go through UIUtils.dip2px before reaching the grid, whose spacing setters
            // take pixel values.
            myGridview.setHorizontalSpacing(UIUtils.dip2px(12));
            myGridview.setVerticalSpacing(UIUtils.dip2px(3));
            // Removes the grid a recycled holder added for an earlier group; without this, each
            // rebind would stack another grid in the frame.
            mCommonFllayoutHorizontalNumber1.removeAllViews();
            // DefaultAdapter receives the grid itself along with data.products; the anonymous
            // subclass supplies the click handling, the hasMore answer and the per-cell holder.
            myGridview.setAdapter(new DefaultAdapter<HomeDataEntity.DataEntity.GroupEntity.ProductsEntity>(myGridview,data.products) {
                @Override
                public void onItemClickInner(View view, int position) {
                    // The base handler runs first, then position indexes data.products directly,
                    // so a position of 2 sends data.products.get(2).id.
                    super.onItemClickInner(view, position);
                    Intent intent=new Intent(ctx, GoodDetailsActivity.class);
                    // data is the final parameter captured by this inner class, so the click reads
                    // the group that was bound when this grid was built.
                    intent.putExtra("id",data.products.get(position).id);
                    ctx.startActivity(intent);
                }

                @Override
                public boolean hasMore() {
                    // Returns false for every group, whatever the size of data.products.
                    return false;
                }

                @Override
                protected BaseHolder getHolder() {
                    // Each call yields a new cell holder; its views are looked up once in initView
                    // with findViewById and cast by hand, so refreshView only sets values.
                    return new BaseHolder<HomeDataEntity.DataEntity.GroupEntity.ProductsEntity>() {
                        SimpleDraweeView mView;
                        TextView mCommonTvHorizontalNumber1;
                        TextView mCommonTvHorizontalNumber2;
                        TextView mCommonTvHorizontalNumber3;
                        @Override
                        protected View initView() {
                            View inflate = View.inflate(UIUtils.getContext(), R.layout.item_home_sub, null);
                            mView= (SimpleDraweeView) inflate.findViewById(R.id.view);
                            mCommonTvHorizontalNumber1= (TextView) inflate.findViewById(R.id.common_tv_horizontal_number_1);
                            mCommonTvHorizontalNumber2= (TextView) inflate.findViewById(R.id.common_tv_horizontal_number_2);
                            mCommonTvHorizontalNumber3= (TextView) inflate.findViewById(R.id.common_tv_horizontal_number_3);

                            return  inflate;
                        }

                        @Override
                        public void refreshView() {
                            HomeDataEntity.DataEntity.GroupEntity.ProductsEntity data1 = getData();
                            mCommonTvHorizontalNumber1.setText(data1.name);
                            // Shown with a yen prefix, so a price of 99 shows as ¥99.
                            mCommonTvHorizontalNumber2.setText("¥"+data1.price);
                            mCommonTvHorizontalNumber3.setText(data1.location);
                            // The image URL is parsed into a Uri and handed straight to the
                            // drawee.
                            mView.setImageURI(Uri.parse(data1.imgurl));
                        }
                    };
                }
            });

            // The listener is replaced on each bind, so a recycled 'more' view opens the list for
            // the group it now shows.
            mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(ctx, ProdustListActivity.class);
                    intent.putExtra("produst_id",data.productIds);
                    // 'from' marks the launch as coming from home, next to the product ids sent
                    // under 'produst_id'.
                    intent.putExtra("from","home");
                    ctx.startActivity(intent);
                }
            });
            // Added only after the frame was emptied and the adapter set, so each row's frame
            // holds one grid.
            mCommonFllayoutHorizontalNumber1.addView(myGridview);
        }

    }
}
