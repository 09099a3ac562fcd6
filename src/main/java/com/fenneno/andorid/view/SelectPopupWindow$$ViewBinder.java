/*
 * Binds the popup's player container and mode checkbox from the inflated layout, and routes
 * checkbox taps to SelectPopupWindow.onClick through ButterKnife. bind must run before those
 * fields are read, and unbind sets them back to null.
 */
package com.fenneno.andorid.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

public class SelectPopupWindow$$ViewBinder<T extends SelectPopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_player, "field 'mFlPlayer'");
        target.mFlPlayer = finder.castView(view, R.id.fl_player, "field 'mFlPlayer'");
        view = finder.findRequiredView(source, R.id.check_state, "field 'mCheckState' and method 'onClick'");
        target.mCheckState = finder.castView(view, R.id.check_state, "field 'mCheckState'");
        // The debouncing listener drops repeat taps that arrive before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(android.view.View view) {
            target.onClick();
          }
        });
    }

    @Override public void unbind(T target) {
        target.mFlPlayer = null;
        target.mCheckState = null;
    }
}
