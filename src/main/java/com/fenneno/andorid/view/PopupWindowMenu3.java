/*
 * A two-level dropdown for picking a region from a city tree stored as JSON in preferences under
 * CHOSE_CITY_list. The left list shows the top-level entries; tapping one that has children fills
 * the right list with them, while tapping one without children reports it at once. Tapping a child
 * reports the parent's value together with the child's value and name. Either kind of report goes
 * through GetCity and closes the popup; the constructor builds everything before the window is
 * shown.
 */
package com.fenneno.andorid.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.ChoseCityEntity;
import com.fenneno.andorid.entity.CityListEntity;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import java.util.List;

public class PopupWindowMenu3 extends PopupWindow {
    private Context context;
    private View mMenuView;
    private GetCity gc;
    /**
     * The raw stored JSON; mCityListEntity is parsed from it only when it is non-empty.
     */
    private final String mCityListJson;
    ChoseCityEntity mCityListEntity;
    List<CityListEntity.DataEntity.RegionsEntity.ValuesEntity> mRegionsEntities;

    public PopupWindowMenu3(Context context, final GetCity gc) {
        super(context);
        this.context = context;
        this.gc = gc;
        mCityListJson = PreferenceUtils.getString("CHOSE_CITY_list", "");
        // Both lists below read mCityListEntity.values, so the stored city JSON must be present
        // before this popup is built.
        if (!TextUtils.isEmpty(mCityListJson)) {
            mCityListEntity = GsonUtils.fromJson(mCityListJson, ChoseCityEntity.class);
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.city_pop2, null);
        ListView listview1 = (ListView) mMenuView.findViewById(R.id.listView1);
        listview1.setBackground(UIUtils.getDrawable(R.mipmap.img_juxing));
        final ListView listview2 = (ListView) mMenuView.findViewById(R.id.listView2);
        listview2.setBackground(UIUtils.getDrawable(R.mipmap.img_juxing));
        listview1.setAdapter(new DefaultAdapter<ChoseCityEntity.ValuesEntity>(listview1, mCityListEntity.values){
            // Index of the last tapped top-level row; the child handler needs it because its own
            // position parameter hides the outer one.
            private int mParentPosition;

            @Override
            public void onItemClickInner(View view, int position) {
                super.onItemClickInner(view, position);
                mParentPosition = position;
                // A top-level entry with a null or empty child list is a leaf: it reports its own
                // value, an empty string as the second argument and its name, then closes.
                if (mCityListEntity.values.get(position).values == null || mCityListEntity.values.get(position).values.size() == 0) {
                    PopupWindowMenu3.this.gc.getCity(mCityListEntity.values.get(position).value, "", mCityListEntity.values.get(position).name);
                    PopupWindowMenu3.this.dismiss();
                    return;

                }
                // Each parent tap replaces the right list's adapter, so only that parent's
                // children are shown.
                listview2.setAdapter(new DefaultAdapter<ChoseCityEntity.ValuesEntity.ValuesEntity2>(listview2, mCityListEntity.values.get(position).values){
                    @Override
                    public void onItemClickInner(View view, int position) {
                        super.onItemClickInner(view, position);
                        List<ChoseCityEntity.ValuesEntity.ValuesEntity2> data = getData();
                        // Example: after tapping parent row 1 and then child row 0, this reports
                        // values[1].value, values[1].values[0].value and values[1].values[0].name.
                        PopupWindowMenu3.this.gc.getCity(mCityListEntity.values.get(mParentPosition).value, data.get(position).value, data.get(position).name);
                        PopupWindowMenu3.this.dismiss();
                    }

                    @Override
                    protected BaseHolder getHolder() {
                        return new BaseHolder<ChoseCityEntity.ValuesEntity.ValuesEntity2>() {
                            TextView mTextView;

                            @Override
                            protected View initView() {
                                View inflate = View.inflate(UIUtils.getContext(), R.layout.item_city_menu2, null);
                                mTextView = (TextView) inflate.findViewById(R.id.col_item_tv);
                                return inflate;
                            }

                            @Override
                            public void refreshView() {
                                ChoseCityEntity.ValuesEntity.ValuesEntity2 data = getData();
                                mTextView.setText(data.name);
                            }
                        };
                    }
                });
            }

            // Both levels use the same one-text row layout and show only the name; values are read
            // only on tap.
            @Override
            protected BaseHolder getHolder() {
                return new BaseHolder<ChoseCityEntity.ValuesEntity>() {
                    TextView mTextView;

                    @Override
                    protected View initView() {
                        View inflate = View.inflate(UIUtils.getContext(), R.layout.item_city_menu2, null);
                        mTextView = (TextView) inflate.findViewById(R.id.col_item_tv);
                        return inflate;
                    }

                    @Override
                    public void refreshView() {
                        ChoseCityEntity.ValuesEntity data = getData();
                        mTextView.setText(data.name);
                    }
                };
            }
        });
        // 设置弹出窗体的View
        setContentView(mMenuView);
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
     * The second argument is the child's value, or an empty string when a top-level entry without
     * children was chosen; the name is the chosen entry's own.
     */
    public interface GetCity {
        void getCity(String pid, String parentFid, String name);
    }
}
