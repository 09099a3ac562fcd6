/*
 * A full-width dropdown listing product sort choices, read from the JSON saved in preferences
 * under INIT_ENUM and parsed into EnumEntity. Each row shows a choice's label; tapping one passes
 * its value and label to the GetCity callback and closes the popup. The constructor builds the
 * whole list, leaving the caller to show the window.
 */
package com.fenneno.andorid.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.EnumEntity;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;

public class PopupWindowMenu2 extends PopupWindow {
    private Context context;
    private View mMenuView;
    private   GetCity gc;

    public PopupWindowMenu2(Context context, GetCity gc) {
        super(context);
        this.context = context;
        this.gc=gc;

        String init_enum = PreferenceUtils.getString("INIT_ENUM", "");
        // The list below reads enumEntity.data.productSort, so the stored INIT_ENUM string must
        // hold a data section with that list.
        final EnumEntity enumEntity = GsonUtils.fromJson(init_enum, EnumEntity.class);
        ListView listView = new ListView(UIUtils.getContext());
        listView.setBackground(UIUtils.getDrawable(R.mipmap.img_juxing));
        listView.setAdapter(new DefaultAdapter<EnumEntity.DataEntity.ProductSortEntity>(listView, enumEntity.data.productSort){
            @Override
            public void onItemClickInner(View view, int position) {
                // The base handler runs first; then, with a callback set, the tapped entry's value
                // and label are reported and the popup closed. With a null callback the tap does
                // nothing more and the popup stays open.
                super.onItemClickInner(view, position);
                if(PopupWindowMenu2.this.gc!=null) {
                    PopupWindowMenu2.this.gc.getCity(enumEntity.data.productSort.get(position).value,enumEntity.data.productSort.get(position).label);
                    PopupWindowMenu2.this.dismiss();
                }
            }

            // Each row holder inflates a one-text layout and shows only the label; the value is
            // used only when the row is tapped.
            @Override
            protected BaseHolder getHolder() {
                return new BaseHolder<EnumEntity.DataEntity.ProductSortEntity>() {

                    private TextView mTextView;

                    @Override
                    protected View initView() {
                        View inflate = View.inflate(UIUtils.getContext(), R.layout.item_city_menu2, null);
                        mTextView = (TextView) inflate.findViewById(R.id.col_item_tv);
                        return inflate;
                    }

                    @Override
                    public void refreshView() {
                        EnumEntity.DataEntity.ProductSortEntity data = getData();
                        mTextView.setText(data.label);
                    }
                };
            }
        });
        // 设置弹出窗体的View
        setContentView(listView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * Gets the chosen entry's value and then its label, e.g. those of the second entry when row 1
     * is tapped.
     */
    public interface GetCity{
        public void getCity(String value, String city);
    }
}
