/*
 * Wires OrderPayActivity's annotated view fields to the views of a layout and attaches its click
 * handling. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on the target. For the three ids that also carry onClick, it adds a debounced
 * click listener. unbind clears the same twelve fields so the target stops referencing those
 * views.
 */
package com.fenneno.andorid.modules;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

/**
 * T is bounded by OrderPayActivity so its package-private fields can be assigned directly from
 * this same package.
 */
public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and its error names the quoted description.
        // A layout missing any of these ids therefore fails at bind time instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
        target.mCommonImgHorizontalNumber1 = finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
        view = finder.findRequiredView(source, R.id.common_img_horizontal_number_2, "field 'mCommonImgHorizontalNumber2'");
        target.mCommonImgHorizontalNumber2 = finder.castView(view, R.id.common_img_horizontal_number_2, "field 'mCommonImgHorizontalNumber2'");
        view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
        target.mCommonFllayoutHorizontalNumber1 = finder.castView(view, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
        view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
        target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
        // For ids that also carry a click method, the description names both the field and
        // onClick, so a missing view reports both bindings.
        view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1' and method 'onClick'");
        target.mCommonLllayoutHorizontalNumber1 = finder.castView(view, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one is
        // released on the next main-loop pass. This keeps a quick double tap from calling onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // Each listener forwards the clicked view itself, letting onClick tell the three
                // sources apart by id.
                target.onClick(p0
                );
            }
        });
        // Bound as a field only, with no listener attached, like the price, title and deadline
        // views below.
        view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_2, "field 'mCommonLllayoutHorizontalNumber2'");
        target.mCommonLllayoutHorizontalNumber2 = finder.castView(view, R.id.common_lllayout_horizontal_number_2, "field 'mCommonLllayoutHorizontalNumber2'");
        view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_3, "field 'mCommonLllayoutHorizontalNumber3' and method 'onClick'");
        target.mCommonLllayoutHorizontalNumber3 = finder.castView(view, R.id.common_lllayout_horizontal_number_3, "field 'mCommonLllayoutHorizontalNumber3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0
                );
            }
        });
        view = finder.findRequiredView(source, R.id.tv_price1, "field 'mTvPrice1'");
        target.mTvPrice1 = finder.castView(view, R.id.tv_price1, "field 'mTvPrice1'");
        view = finder.findRequiredView(source, R.id.tv_price2, "field 'mTvPrice2'");
        target.mTvPrice2 = finder.castView(view, R.id.tv_price2, "field 'mTvPrice2'");
        view = finder.findRequiredView(source, R.id.tv_paytitle, "field 'mTvPaytitle'");
        target.mTvPaytitle = finder.castView(view, R.id.tv_paytitle, "field 'mTvPaytitle'");
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
        target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0
                );
            }
        });
        view = finder.findRequiredView(source, R.id.tv_deadline, "field 'mTvDeadline'");
        target.mTvDeadline = finder.castView(view, R.id.tv_deadline, "field 'mTvDeadline'");
    }

    @Override
    public void unbind(T target) {
        target.mCommonImgHorizontalNumber1 = null;
        target.mCommonImgHorizontalNumber2 = null;
        target.mCommonFllayoutHorizontalNumber1 = null;
        target.mCommonTvHorizontalNumber1 = null;
        target.mCommonLllayoutHorizontalNumber1 = null;
        target.mCommonLllayoutHorizontalNumber2 = null;
        target.mCommonLllayoutHorizontalNumber3 = null;
        target.mTvPrice1 = null;
        target.mTvPrice2 = null;
        target.mTvPaytitle = null;
        target.mTvPay = null;
        target.mTvDeadline = null;
    }
}
