/*
 * Connects a ShopWorksActivity to its layout. bind looks up three views by id in the given source
 * and stores each one in the matching field. It also sets a click handler on the first view that
 * calls the activity's up method. unbind clears the same three fields. The quoted strings name the
 * field and method for the error ButterKnife reports when an id cannot be found.
 */
package com.fenneno.andorid.modules;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

public class ShopWorksActivity$$ViewBinder<T extends ShopWorksActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1' and method 'up'");
        target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
        // ButterKnife's debouncing listener ignores a click that arrives right after another one,
        // so a quick double tap calls up only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.up();
            }
        });
        view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
        target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    }

    @Override
    public void unbind(T target) {
        target.mCommonTvHorizontalNumber1 = null;
        target.mCommonTvHorizontalNumber2 = null;
        target.mFlContent = null;
    }
}
