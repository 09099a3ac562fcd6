/*
 * Lists the items of one order, taken from the "order_id" extra, under the title 发表评价, each row
 * showing an image, a name and a price. The layout is inflated and bound up front, because the
 * activity's content view is the loading page rather than this layout. load() fetches
 * "order.detail" and keeps the raw reply in the page's json field. createLoadedView then parses
 * that reply, puts a MyListView over the order's items into the FrameLayout and returns the
 * pre-inflated layout as the loaded content.
 */
package com.fenneno.andorid.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.OderdDetailEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.MyListView;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.FrescoUtils;
import com.telrilor.lyfframework.utils.GsonUtils;

import java.util.HashMap;

public class EvaluateActivity extends ActionBarActivity {
    @Bind(R.id.common_fllayout_horizontal_number_2)
    FrameLayout mCommonFllayoutHorizontalNumber2;
    /**
     * Parsed on the view step rather than in load(), and read there for its items list.
     */
    private OderdDetailEntity mOderdDetailEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发表评价");
        View inflate = View.inflate(this, R.layout.activity_evaluate, null);
        // Binding against the inflated view fills mCommonFllayoutHorizontalNumber2 before
        // createLoadedView needs it.
        ButterKnife.bind(this, inflate);
        String order_id = getIntent().getStringExtra("order_id");
        DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
            // Carries the raw reply from load() to createLoadedView.
            String json;
            @Override
            public View createLoadedView() {
                if (!TextUtils.isEmpty(json)) {
                    mOderdDetailEntity = GsonUtils.fromJson(json, OderdDetailEntity.class);
                }
                // Clearing first means the frame holds only the list added below, even if this
                // method runs more than once.
                mCommonFllayoutHorizontalNumber2.removeAllViews();
                // 图片和文字
                MyListView myListView = new MyListView(UIUtils.getContext());
                // Each element of the order's items becomes one row, created through the holder
                // returned by getHolder.
                myListView.setAdapter(new DefaultAdapter<OderdDetailEntity.DataEntity.ItemsEntity>(myListView, mOderdDetailEntity.data.items) {
                    @Override
                    protected BaseHolder getHolder() {
                        return new BaseHolder<OderdDetailEntity.DataEntity.ItemsEntity>() {
                            TextView mCommonTvHorizontalNumber1;

                            TextView mCommonTvHorizontalNumber5;
                            SimpleDraweeView simpleDraweeView;
                            TextView tvLocation;

                            @Override
                            protected View initView() {
                                View view = View.inflate(UIUtils.getContext(), R.layout.item_evaluate, null);
                                simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.common_img_horizontal_number_1);
                                mCommonTvHorizontalNumber1 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_1);
                                mCommonTvHorizontalNumber5 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_5);
                                tvLocation = (TextView) view.findViewById(R.id.tv_location);
                                return view;
                            }

                            @Override
                            public void refreshView() {
                                OderdDetailEntity.DataEntity.ItemsEntity data = getData();
                                FrescoUtils.displayUrl(simpleDraweeView, data.img_url);
                                // An empty name or price leaves that text as inflated; a price of
                                // "12.5", for example, is shown as ￥12.5.
                                if (!TextUtils.isEmpty(data.name)) {
                                    mCommonTvHorizontalNumber1.setText(data.name);
                                }
                                if (!TextUtils.isEmpty(data.price)) {
                                    mCommonTvHorizontalNumber5.setText("￥" + data.price);
                                }
                            }
                        };
                    }
                });
                mCommonFllayoutHorizontalNumber2.addView(myListView);
                // Returns the layout bound in onCreate, which now contains the list.
                return inflate;
            }

            @Override
            public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(EvaluateActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "order.detail");
                map.put("order_id", order_id);
                json = stringProtocol.load("x", map);

                // Only an empty or null reply gives EMPTY; any other text counts as SUCCEED
                // without being parsed here.
                return TextUtils.isEmpty(json) ? LoadResult.EMPTY : LoadResult.SUCCEED;
            }
        };
        dpLoadingPage.show();
        setContentView(dpLoadingPage);

    }

}
