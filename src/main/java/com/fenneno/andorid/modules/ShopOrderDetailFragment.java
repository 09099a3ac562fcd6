package com.fenneno.andorid.modules;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.OrderEntity;
import com.fenneno.andorid.utils.UIUtils;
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

    /**
     * The order is made with the shared name and mobile, which each holder copies from its page:
     * a page built beside the shown one puts back what it found there.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseHolder<OrderEntity> holder = position == 0 ? new OrderPersonHolder(mActivity) : new OrderCompanyHolder(mActivity);
        String name = UIUtils.getContext().name;
        String mobile = UIUtils.getContext().mobile;
        holder.setData(GsonUtils.fromJson(mData, OrderEntity.class));
        if (!getUserVisibleHint()) {
            UIUtils.getContext().name = name;
            UIUtils.getContext().mobile = mobile;
        }
        return holder.getRootView();
    }

    /**
     * A page turned to gives the order its own name and mobile again, through its fields' watchers.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            for (int id : new int[]{position == 0 ? R.id.common_edit_horizontal_number_1 : R.id.common_edit_horizontal_number_2,
                    R.id.common_edit_horizontal_number_3}) {
                EditText field = (EditText) getView().findViewById(id);
                field.setText(field.getText());
            }
        }
    }
}
