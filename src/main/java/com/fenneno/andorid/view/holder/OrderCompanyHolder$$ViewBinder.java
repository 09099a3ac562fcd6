/*
 * Connects an OrderCompanyHolder to the views inside its inflated layout. bind looks up each
 * required view by id, casts it to the type of the matching holder field and stores it there. For
 * five of those views it also attaches a click listener that calls a holder method (load1 to load4
 * and pay). unbind clears the same fields afterwards. bind must run before the holder touches any
 * of these fields, and after unbind they are null again.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Typed on T extends OrderCompanyHolder, so the fields and methods it reaches need only package or
 * public access on the holder, not reflection.
 */
public class OrderCompanyHolder$$ViewBinder<T extends OrderCompanyHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Walks the views in a fixed order. If one lookup or cast fails, the fields after it are left
     * unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener is attached to the view just found,
        // before the next lookup replaces it.
        View view;
        // findRequiredView throws rather than returning null when the id is absent. The quoted
        // description ends up in that error message, so a layout missing one of these ids fails
        // here instead of at first use.
        view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
        // castView converts the plain View to the field's declared type, such as EditText or
        // Button. A mismatch between layout and field type is reported with the same description.
        target.mCommonEditHorizontalNumber1 = finder.castView(view, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
        view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
        target.mCommonEditHorizontalNumber2 = finder.castView(view, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
        view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_3, "field 'mCommonEditHorizontalNumber3'");
        target.mCommonEditHorizontalNumber3 = finder.castView(view, R.id.common_edit_horizontal_number_3, "field 'mCommonEditHorizontalNumber3'");
        view = finder.findRequiredView(source, R.id.common_btn_horizontal_number_1, "field 'mCommonBtnHorizontalNumber1'");
        target.mCommonBtnHorizontalNumber1 = finder.castView(view, R.id.common_btn_horizontal_number_1, "field 'mCommonBtnHorizontalNumber1'");
        view = finder.findRequiredView(source, R.id.common_btn_horizontal_number_2, "field 'mCommonBtnHorizontalNumber2'");
        target.mCommonBtnHorizontalNumber2 = finder.castView(view, R.id.common_btn_horizontal_number_2, "field 'mCommonBtnHorizontalNumber2'");
        view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_4, "field 'mCommonEditHorizontalNumber4'");
        target.mCommonEditHorizontalNumber4 = finder.castView(view, R.id.common_edit_horizontal_number_4, "field 'mCommonEditHorizontalNumber4'");
        view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_5, "field 'mCommonEditHorizontalNumber5'");
        target.mCommonEditHorizontalNumber5 = finder.castView(view, R.id.common_edit_horizontal_number_5, "field 'mCommonEditHorizontalNumber5'");
        view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_6, "field 'mCommonEditHorizontalNumber6'");
        target.mCommonEditHorizontalNumber6 = finder.castView(view, R.id.common_edit_horizontal_number_6, "field 'mCommonEditHorizontalNumber6'");
        view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
        target.mCommonFllayoutHorizontalNumber1 = finder.castView(view, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
        view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_2, "field 'mCommonFllayoutHorizontalNumber2'");
        target.mCommonFllayoutHorizontalNumber2 = finder.castView(view, R.id.common_fllayout_horizontal_number_2, "field 'mCommonFllayoutHorizontalNumber2'");
        view = finder.findRequiredView(source, R.id.fl_1, "field 'mFl1'");
        target.mFl1 = finder.castView(view, R.id.fl_1, "field 'mFl1'");
        view = finder.findRequiredView(source, R.id.fl_2, "field 'mFl2'");
        target.mFl2 = finder.castView(view, R.id.fl_2, "field 'mFl2'");
        view = finder.findRequiredView(source, R.id.fl_3, "field 'mFl3'");
        target.mFl3 = finder.castView(view, R.id.fl_3, "field 'mFl3'");
        view = finder.findRequiredView(source, R.id.img1, "field 'mImg1'");
        target.mImg1 = finder.castView(view, R.id.img1, "field 'mImg1'");
        view = finder.findRequiredView(source, R.id.tv1, "field 'mTv1'");
        target.mTv1 = finder.castView(view, R.id.tv1, "field 'mTv1'");
        // The description names both the field and the click method, because this one view serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.tv_load1, "field 'mTvLoad1' and method 'load1'");
        target.mTvLoad1 = finder.castView(view, R.id.tv_load1, "field 'mTvLoad1'");
        // DebouncingOnClickListener drops further clicks until a re-enable posted to the main
        // thread has run, so a quick double tap calls load1 only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it. The listener calls
                // back into whichever holder was passed to bind.
                target.load1();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_load2, "field 'mTvLoad2' and method 'load2'");
        target.mTvLoad2 = finder.castView(view, R.id.tv_load2, "field 'mTvLoad2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.load2();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_load3, "field 'mTvLoad3' and method 'load3'");
        target.mTvLoad3 = finder.castView(view, R.id.tv_load3, "field 'mTvLoad3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.load3();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_load4, "field 'mTvLoad4' and method 'load4'");
        target.mTvLoad4 = finder.castView(view, R.id.tv_load4, "field 'mTvLoad4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.load4();
            }
        });
        // ll_pay is the only LinearLayout here with a click method. Its click opens the payment
        // choice through pay.
        view = finder.findRequiredView(source, R.id.ll_pay, "field 'mLlPay' and method 'pay'");
        target.mLlPay = finder.castView(view, R.id.ll_pay, "field 'mLlPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
        view = finder.findRequiredView(source, R.id.ed_xinyongdaima, "field 'mEdXinyongdaima'");
        target.mEdXinyongdaima = finder.castView(view, R.id.ed_xinyongdaima, "field 'mEdXinyongdaima'");
        view = finder.findRequiredView(source, R.id.fapiao, "field 'mFapiao'");
        target.mFapiao = finder.castView(view, R.id.fapiao, "field 'mFapiao'");
    }

    /**
     * Nulls exactly the fields that bind assigned, letting the holder drop its view references.
     * The click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mCommonEditHorizontalNumber1 = null;
        target.mCommonEditHorizontalNumber2 = null;
        target.mCommonEditHorizontalNumber3 = null;
        target.mCommonBtnHorizontalNumber1 = null;
        target.mCommonBtnHorizontalNumber2 = null;
        target.mCommonEditHorizontalNumber4 = null;
        target.mCommonEditHorizontalNumber5 = null;
        target.mCommonEditHorizontalNumber6 = null;
        target.mCommonFllayoutHorizontalNumber1 = null;
        target.mCommonFllayoutHorizontalNumber2 = null;
        target.mFl1 = null;
        target.mFl2 = null;
        target.mFl3 = null;
        target.mImg1 = null;
        target.mTv1 = null;
        target.mTvLoad1 = null;
        target.mTvLoad2 = null;
        target.mTvLoad3 = null;
        target.mTvLoad4 = null;
        target.mLlPay = null;
        target.mEdXinyongdaima = null;
        target.mFapiao = null;
    }
}
