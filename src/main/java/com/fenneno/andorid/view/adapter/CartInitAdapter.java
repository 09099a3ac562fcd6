/*
 * Shows the cart as one RecyclerView row that hosts two MyListViews: products in the first
 * FrameLayout and, when the cart has promotions, gifts in the second. getItemCount is fixed at 1,
 * so binding always rebuilds that single row. setEdit and setData change the shared fields edit,
 * data and cartEntity, then call notifyDataSetChanged, so the row's setData runs again and builds
 * new list adapters from the current values. The nested myAdapter is a separate BaseAdapter that
 * builds a product row view, with a buy-time popup, for each position.
 */
package com.fenneno.andorid.view.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.CartEntity;
import com.fenneno.andorid.modules.CartFragment;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.CartProductHolder;
import com.fenneno.andorid.view.MyListView;
import com.fenneno.andorid.view.PopWindowsUtils;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.fenneno.andorid.view.holder.CarGiftHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartInitAdapter extends RecyclerView.Adapter<CartInitAdapter.ListHodler> {


    /**
     * A CartFragment rather than a Context; views are inflated with its getContext().
     */
    private CartFragment mContext;
    CartEntity cartEntity;
    private boolean edit;
    private myAdapter mMyAdapter;
    /**
     * Products shown in the first list; replaced together with cartEntity by setData.
     */
    List<CartEntity.DataEntity.ItemsEntity.ProductEntity> data;

    public CartInitAdapter(CartFragment fragment, CartEntity cartEntity, List<CartEntity.DataEntity.ItemsEntity.ProductEntity> product) {
        mContext = fragment;
        data = product;
        this.cartEntity = cartEntity;
    }

    @Override
    public ListHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext.getContext(), R.layout.fragment_cart_item, null);
        return new ListHodler(view);
    }

    @Override
    public void onBindViewHolder(ListHodler holder, int position) {
        // Takes no item, because it reads the outer data, cartEntity and edit fields at bind time.
        holder.setData();
    }

    @Override
    public int getItemCount() {
        // Always one row; the item lists live inside the two MyListViews of that row.
        return 1;
    }

    /**
     * The rebind creates a fresh product adapter, so new CartProductHolders receive the new edit
     * flag.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    public void setData(CartEntity cartEntity, List<CartEntity.DataEntity.ItemsEntity.ProductEntity> product) {
        this.data = product;
        this.cartEntity = cartEntity;
        notifyDataSetChanged();
    }


    public class ListHodler extends RecyclerView.ViewHolder {


        @Bind(R.id.common_fllayout_horizontal_number_1)
        FrameLayout mCommonFllayoutHorizontalNumber1;
        @Bind(R.id.common_fllayout_horizontal_number_2)
        FrameLayout mCommonFllayoutHorizontalNumber2;
        /**
         * Both list views are created once per holder and reused on every bind, attached and
         * detached from the frames each time.
         */
        private MyListView mProductList;
        private MyListView mGiftList;

        public ListHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mProductList = new MyListView(mContext.getContext());
            mProductList.setBackgroundColor(UIUtils.getColor(R.color.C333333));
            mGiftList = new MyListView(mContext.getContext());
            mGiftList.setBackgroundColor(UIUtils.getColor(R.color.C333333));
        }

        public void setData() {
            // The same mProductList is added again on each bind, and a view that already has a
            // parent cannot be added again, so the frame is emptied first.
            mCommonFllayoutHorizontalNumber1.removeAllViews();
            mProductList.setAdapter(new DefaultAdapter<CartEntity.DataEntity.ItemsEntity.ProductEntity>(mProductList, data) {
                @Override
                protected BaseHolder getHolder() {
                    // Each product row holder receives the fragment, the edit flag as it stands
                    // when the holder is made, and mPosition.
                    return new CartProductHolder(mContext, edit, mPosition);
                }
            });
            mCommonFllayoutHorizontalNumber1.addView(mProductList);

            // The gift frame is always cleared, so when the promotions list is null or empty the
            // second frame stays blank; cartEntity.data must be non-null here.
            mCommonFllayoutHorizontalNumber2.removeAllViews();
            if (cartEntity.data.getPromotions() != null && cartEntity.data.getPromotions().size() > 0) {
                mGiftList.setAdapter(new DefaultAdapter<CartEntity.DataEntity.PromotionsBean>(mGiftList, cartEntity.data.getPromotions()) {
                    @Override
                    protected BaseHolder getHolder() {
                        return new CarGiftHolder();
                    }
                });
                mCommonFllayoutHorizontalNumber2.addView(mGiftList);

            }
        }


    }

    /**
     * Builds a new row view on every getView call without reusing convertView, filling it from the
     * product at that position.
     */
    class myAdapter extends BaseAdapter {

        public int postion;
        List<CartEntity.DataEntity.ItemsEntity.ProductEntity> data;

        public myAdapter(List<CartEntity.DataEntity.ItemsEntity.ProductEntity> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setEit(boolean edit) {

        }


        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            // Holds the position of the most recent getView call, not that of any particular row.
            postion = position;
            // One map per buy_time entry with keys "time" and "number"; e.g. two entries give two
            // maps. The list is final so that the click listener below can capture it.
            final ArrayList<Map<String, String>> objects = new ArrayList<>();
            objects.clear();
            List<CartEntity.DataEntity.ItemsEntity.ProductEntity.BuyTimeEntity> buy_time = data.get(position).buy_time;
            for (int i = 0; i < buy_time.size(); i++) {
                HashMap<String, String> item = new HashMap<>();
                item.put("time", buy_time.get(i).datelab);
                item.put("number", buy_time.get(i).number);
                objects.add(item);
            }

            View view = View.inflate(UIUtils.getContext(), R.layout.item_cart_product, null);

            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.common_img_horizontal_number_1);

            TextView mCommonTvHorizontalNumber1 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_1);
            TextView mCommonTvHorizontalNumber5 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_5);
            TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
            TextView tv_tiem = (TextView) view.findViewById(R.id.tv_tiem);
            TextView tv_mkprice = (TextView) view.findViewById(R.id.tv_mkprice);
            FrescoUtils.displayUrl(simpleDraweeView, data.get(position).m_pic);
            mCommonTvHorizontalNumber1.setText(data.get(position).name);
            mCommonTvHorizontalNumber5.setText("¥" + data.get(position).price);
            // Multiplication binds before string concatenation, so the product is computed first;
            // e.g. mktprice 10 and single_multiple 3 show as ¥ followed by 30.
            tv_mkprice.setText("¥" + data.get(position).mktprice * data.get(position).single_multiple);
            tv_mkprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Requires at least one buy_time entry; an empty list throws IndexOutOfBoundsException
            // here.
            tv_tiem.setText(data.get(position).buy_time.get(0).datelab);
            // The count is the number of buy_time entries, not the sum of their number values;
            // e.g. three entries show "x3".
            tv_count.setText("x" + data.get(position).buy_time.size());
            // Tapping tag3 opens a popup listing this product's buy-time maps under the fixed
            // title, and the selection callback takes no action.
            view.findViewById(R.id.tag3).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            PopWindowsUtils.popwindow(parent.getContext(), objects, "播放时间",
                                    new PopWindowsUtils.OnItemClickDeal() {
                                        @Override
                                        public void dealClick(int selectId) {

                                        }
                                    });
                        }
                    }
            );
            return view;
        }
    }

}
