/*
 * Lists a goods item's promotions. initView inflates a container layout. refreshView empties the
 * container and adds one inflated row per promotion, showing its icon and name.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.GoodDetailEntity;
import com.fenneno.andorid.utils.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.utils.FrescoUtils;

public class GoodCXHolder extends BaseHolder<GoodDetailEntity.DataEntity> {
    @Bind(R.id.loadviewLinear)
    LinearLayout mLoadviewLinear;

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_gooddetail_cx2, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        // Clearing first stops repeated refreshes from stacking rows. With three promotions, every
        // call ends with exactly three children.
        mLoadviewLinear.removeAllViews();
        GoodDetailEntity.DataEntity data = getData();

        // one row (icon + name) per promotion
        for (int i = 0; i < data.promotions.size(); i++) {

            // Each row is inflated fresh with a null root. An empty promotions list leaves the
            // container empty, while a null list throws in the loop condition.
            View view = View.inflate(UIUtils.getContext(), R.layout.fragment_gooddetail_cx, null);
            SimpleDraweeView img = (SimpleDraweeView) view.findViewById(R.id.img);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            FrescoUtils.displayUrl(img,data.promotions.get(i).icon_url);
            tv.setText(data.promotions.get(i).name);
            mLoadviewLinear.addView(view);
        }
    }
}
