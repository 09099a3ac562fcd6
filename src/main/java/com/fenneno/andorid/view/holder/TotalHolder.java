/*
 * Shows a total amount given as a string in the cart summary row, hiding the whole row when the
 * amount is not positive.
 */
package com.fenneno.andorid.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.utils.UIUtils;

public class TotalHolder extends BaseHolder<String> {
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.common_tv_horizontal_number_2)
    TextView mCommonTvHorizontalNumber2;
    private Context mContext;
    public TotalHolder(Context activity) {
        mContext=activity;
    }

    @Override
    protected View initView() {
        // The layout is inflated with no parent and bound at once, so the fields are set before
        // refreshView runs.
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_cart_totalholder, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void refreshView() {

        String data = getData();
        // The string must parse as a number: "0.00" gives 0 and hides the row, while "15.5" shows
        // "¥15.5". Text that does not parse, or null, throws instead.
        if(Double.parseDouble(data)<=0){
            getRootView().setVisibility(View.GONE);
        }else {
            // Visibility is set again in this branch, so a row hidden by an earlier zero total
            // shows once the total turns positive.
            getRootView().setVisibility(View.VISIBLE);
            mCommonTvHorizontalNumber2.setText("¥"+data);
        }

    }
}
