/*
 * Shows a goods item's location as one line of text. initView inflates the address layout and
 * binds the view, and refreshView writes the area followed by the address.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.GoodDetailEntity;
import com.fenneno.andorid.utils.UIUtils;

public class GoodAddressHolder extends BaseHolder<GoodDetailEntity.DataEntity> {
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_gooddetail_address, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        GoodDetailEntity.DataEntity data = getData();
        // This is plain concatenation with no separator, so area "A" and addr "B" give "AB". A
        // null part appears as "null".
        mCommonTvHorizontalNumber1.setText(data.area+data.addr);
    }
}
