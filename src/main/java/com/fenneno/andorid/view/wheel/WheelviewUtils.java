/*
 * Shows a bottom popup holding a wheel picker filled with a list of strings, preselects the entry
 * equal to a given value, and reports the chosen index and text through a callback when the
 * confirm button is tapped. The popup, the wheel and the selection fields are instance state that
 * showBottomPoupWindow rebuilds on each call. While the user scrolls, the wheel's listener keeps
 * selectedIndex and item current.
 */
package com.fenneno.andorid.view.wheel;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenneno.andorid.R;
import com.fenneno.andorid.utils.UIUtils;

import java.util.List;

/**
 * 日期选择器,城市滑轮等相关的方法
 */
public class WheelviewUtils {
    Context context;
    WheelView wheelView;
    private TextView tv_ok;
    private TextView tv_cancle;
    /**
     * Kept one greater than the list position: the preselect loop stores i + 1 and the confirm
     * handler subtracts one, so the default of 1 reports index 0.
     */
    public int selectedIndex = 1;
    public String item;
    private PopupWindow popupWindow;

    /**
     * 底部弹出城市view
     *
     * @param data
     */
    public void showBottomPoupWindow(View view, List<String> data, String currentItem, final WheelViewSelectInterface wheelViewSelectInterface) {
        View contentView = View.inflate(UIUtils.getContext(), R.layout.wheelview, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelView = (WheelView) contentView.findViewById(R.id.wheelview);
        tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the popup and never calls onSelect.
                if (wheelViewSelectInterface != null && popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (wheelViewSelectInterface != null) {
                    wheelViewSelectInterface.onSelect(selectedIndex - 1, item);
                }

            }
        });

        int defaultIndex = 0;
        // For data [A, B, C] and currentItem B, i = 0 sets item to A, then i = 1 matches, giving
        // defaultIndex 1, selectedIndex 2 and item B, so confirming reports (1, B); with no match
        // item ends as the first entry and defaultIndex stays 0.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(currentItem)) {
                defaultIndex = i;
                selectedIndex = (i + 1);
                item = currentItem;
                break;
            }
            item = data.get(0);
        }
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        wheelView.setOffset(1);
        wheelView.setItems(data);
        wheelView.setSeletion(defaultIndex);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The qualified form is needed because the listener's parameters shadow the fields
                // of the same names.
                WheelviewUtils.this.selectedIndex = selectedIndex;
                WheelviewUtils.this.item = item;
            }
        });

        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //日期选择器的Interface接口
    public interface WheelViewSelectInterface {
        void onSelect(int selectedIndex, String item);
    }

    public WheelviewUtils(Context context) {
        this.context = context;
    }
}
