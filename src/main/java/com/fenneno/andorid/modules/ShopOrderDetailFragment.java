package com.fenneno.andorid.modules;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenneno.andorid.entity.OrderEntity;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.fenneno.andorid.view.holder.OrderCompanyHolder;
import com.fenneno.andorid.view.holder.OrderPersonHolder;
import com.telrilor.lyfframework.base.BaseFragment;
import com.telrilor.lyfframework.utils.GsonUtils;

/**
 * One page of the order confirmation: position 0 is the personal buyer (OrderPersonHolder), 1 the
 * company buyer (OrderCompanyHolder). Both are filled from the order.confirmorder reply.
 */
public class ShopOrderDetailFragment extends BaseFragment {
    private int position;
    private String mData;
    private ShopOrderAvtivity mActivity;

    /**
     * The values are kept in fields, not in an arguments bundle.
     */
    public static ShopOrderDetailFragment newInstance(int position, String data, ShopOrderAvtivity activity) {
        ShopOrderDetailFragment fragment = new ShopOrderDetailFragment();
        fragment.position = position;
        fragment.mData = data;
        fragment.mActivity = activity;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseHolder<OrderEntity> holder = position == 0 ? new OrderPersonHolder(mActivity) : new OrderCompanyHolder(mActivity);
        holder.setData(GsonUtils.fromJson(mData, OrderEntity.class));
        return holder.getRootView();
    }
}
