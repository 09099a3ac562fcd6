/*
 * Shows one order: onCreate inflates the detail layout, binds its views, and wraps it in a
 * DPLoadingPage whose load() requests "order.detail" for the intent's order_id and stores the JSON
 * text that createLoadedView then parses and writes into the views. The item rows are built into a
 * MyListView placed inside a frame layout. Every launch through the three-argument
 * startActivityForResult resets and shows the loading page again. A result code of 1111 from a
 * launched screen is handed on to this screen's caller before it finishes.
 */
package com.fenneno.andorid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.OderdDetailEntity;
import com.fenneno.andorid.modules.OrderPayActivity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.MyListView;
import com.fenneno.andorid.view.PopWindowsUtils;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.FrescoUtils;
import com.telrilor.lyfframework.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderDetailActivity extends ActionBarActivity {
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.common_tv_horizontal_number_2)
    TextView mCommonTvHorizontalNumber2;
    @Bind(R.id.common_fllayout_horizontal_number_2)
    FrameLayout mCommonFllayoutHorizontalNumber2;
    @Bind(R.id.activity_main)
    LinearLayout mActivityMain;
    @Bind(R.id.tv_pj)
    TextView mTvPj;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.tv_2)
    TextView mTv2;
    @Bind(R.id.tv_3)
    TextView mTv3;
    @Bind(R.id.tax_company)
    TextView mTaxCompany;
    @Bind(R.id.order_id)
    TextView mOrderId;
    @Bind(R.id.order_time)
    TextView mOrderTime;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.tv_pay_)
    TextView mTvPay2;
    @Bind(R.id.tv_all)
    TextView mTvAll;
    @Bind(R.id.common_tv_horizontal_number_4)
    TextView mCommonTvHorizontalNumber4;
    @Bind(R.id.common_tv_horizontal_number_5)
    TextView mCommonTvHorizontalNumber5;
    /**
     * Created in onCreate and null before that, which is why the startActivityForResult override
     * checks it.
     */
    private DPLoadingPage mDpLoadingPage;
     /**
      * Written in createLoadedView and read later by the click listeners, which therefore see
      * whichever order was parsed last.
      */
     OderdDetailEntity mOderdDetailEntity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");

        View inflate = View.inflate(this, R.layout.activity_oder_detail, null);
        // The inflated layout is not the content view; it is bound here and later returned by
        // createLoadedView so the loading page can show it.
        ButterKnife.bind(this, inflate);
        // Final so the anonymous loading page's load() can read it.
        final String order_id = getIntent().getStringExtra("order_id");

        mDpLoadingPage = new DPLoadingPage(this) {
            // Shared by the page's two methods: load() fills it and createLoadedView reads it, so
            // load must run first.
            String json;

            @Override
            public View createLoadedView() {


                // With an empty json the entity from an earlier load is kept rather than replaced.
                if (!TextUtils.isEmpty(json))
                    mOderdDetailEntity = GsonUtils.fromJson(json, OderdDetailEntity.class);

                // The count is the size of the items list, so three items give "共3件".
                mTvAll.setText("共" + mOderdDetailEntity.data.items.size() + "件");
                mCommonTvHorizontalNumber4.setText("¥" + mOderdDetailEntity.data.payed);
                mCommonTvHorizontalNumber5.setText("¥" + mOderdDetailEntity.data.wait_pay_amount);

                mCommonTvHorizontalNumber1.setText(mOderdDetailEntity.data.status_tag);
                mCommonTvHorizontalNumber2.setText("订单金额 ¥" + mOderdDetailEntity.data.total_amount);

                // A buyer_type of 0 fills the three lines with name, mobile and ID card; any other
                // value fills them with company, contact and mobile. In both branches an empty
                // value leaves that line's previous text.
                if (mOderdDetailEntity.data.buyer_type == 0) {
                    if (!TextUtils.isEmpty(mOderdDetailEntity.data.ship_name)) {
                        mTv1.setText("姓名:" + mOderdDetailEntity.data.ship_name);
                    }
                    if (!TextUtils.isEmpty(mOderdDetailEntity.data.ship_mobile)) {
                        mTv2.setText("联系方式:" + mOderdDetailEntity.data.ship_mobile);
                    }
                    if (!TextUtils.isEmpty(mOderdDetailEntity.data.identity_card)) {
                        mTv3.setText("身份证:" + mOderdDetailEntity.data.identity_card);
                    }
                } else {
                    if (!TextUtils.isEmpty(mOderdDetailEntity.data.company)) {
                        mTv1.setText("公司名:" + mOderdDetailEntity.data.company);
                    }
                    if (!TextUtils.isEmpty(mOderdDetailEntity.data.ship_name)) {
                        mTv2.setText("联系人:" + mOderdDetailEntity.data.ship_name);
                    }
                    if (!TextUtils.isEmpty(mOderdDetailEntity.data.ship_mobile)) {
                        mTv3.setText("联系方式:" + mOderdDetailEntity.data.ship_mobile);
                    }
                }


                // Like the checks below, an empty value keeps whatever text the view already has.
                if (!TextUtils.isEmpty(mOderdDetailEntity.data.tax_company)) {
                    mTaxCompany.setText(mOderdDetailEntity.data.tax_company);
                }

                if (!TextUtils.isEmpty(mOderdDetailEntity.data.create_time)) {
                    mOrderTime.setText("下单时间:" + (mOderdDetailEntity.data.create_time));
                }

                if (!TextUtils.isEmpty((mOderdDetailEntity.data.order_id))) {
                    mOrderId.setText("订单号:" + mOderdDetailEntity.data.order_id);
                }

                if (!TextUtils.isEmpty(mOderdDetailEntity.data.paymethod)) {
                    mTvPay.setText(mOderdDetailEntity.data.paymethod);
                }


                // Both buttons follow server flags, so a hidden button cannot be tapped.
                mTvPay2.setVisibility(mOderdDetailEntity.data.can_pay ? View.VISIBLE : View.GONE);
                mTvPj.setVisibility(mOderdDetailEntity.data.can_assess ? View.VISIBLE : View.GONE);

                // A view holds one click listener, so this replaces the debounced one set in bind
                // and pj() is no longer called after the first load; this version also sends
                // productIds and order_id.
                mTvPj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, AssessActivity.class);
                        intent.putExtra("productIds", mOderdDetailEntity.data.productIds);
                        intent.putExtra("order_id", mOderdDetailEntity.data.order_id);
                        // Request code 0 goes through the override below, which resets and shows
                        // the loading page.
                        startActivityForResult(intent, 0);
                    }
                });
                mTvPay2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, OrderPayActivity.class);
                        intent.putExtra("order_id", mOderdDetailEntity.data.order_id);
                        startActivityForResult(intent, 0);
                    }
                });


               /*
                 *  下面是listview的 初始化
                 *
                 */
                mCommonFllayoutHorizontalNumber2.removeAllViews();
                // The frame is emptied just before this so that a repeat load shows one list
                // instead of stacking a new one beside the old.
                MyListView myListView = new MyListView(UIUtils.getContext());
                // Each row of the adapter gets its own holder from getHolder, fed one ItemsEntity
                // from data.items.
                myListView.setAdapter(new DefaultAdapter<OderdDetailEntity.DataEntity.ItemsEntity>(myListView, mOderdDetailEntity.data.items) {
                    @Override
                    protected BaseHolder<OderdDetailEntity.DataEntity.ItemsEntity> getHolder() {
                        return new BaseHolder<OderdDetailEntity.DataEntity.ItemsEntity>() {
                            TextView mCommonTvHorizontalNumber1;
                            TextView mCommonTvHorizontalNumber2;
                            TextView mCommonTvHorizontalNumber3;
                            TextView mCommonTvHorizontalNumber4;
                            TextView mCommonTvHorizontalNumber5;
                            TextView mCommonTvHorizontalNumber6;
                            SimpleDraweeView simpleDraweeView;
                            LinearLayout tag3;

                            @Override
                            protected View initView() {

                                // Row views are looked up by ID by hand rather than through Butter
                                // Knife, and the star view is hidden on every row.
                                View view = View.inflate(UIUtils.getContext(), R.layout.item_cart_product_order, null);

                                simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.common_img_horizontal_number_1);

                                mCommonTvHorizontalNumber1 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_1);
                                mCommonTvHorizontalNumber2 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_2);
                                mCommonTvHorizontalNumber3 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_3);
                                mCommonTvHorizontalNumber4 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_4);
                                mCommonTvHorizontalNumber5 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_5);
                                mCommonTvHorizontalNumber6 = (TextView) view.findViewById(R.id.common_tv_horizontal_number_6);
                                view.findViewById(R.id.star).setVisibility(View.GONE);
                                tag3 = (LinearLayout) view.findViewById(R.id.tag3);

                                return view;
                            }

                            @Override
                            public void refreshView() {
                              // The row reads buy_time.get(0) below, so each item must carry at
                              // least one buy_time entry; each entry also becomes a map with keys
                              // "time" and "number" for the popup.
                              OderdDetailEntity.DataEntity.ItemsEntity itemsEntity = getData();
                                ArrayList<Map<String, String>> buyTimes = new ArrayList<>();
                                buyTimes.clear();
                                for (int i = 0; i <  itemsEntity.buy_time.size(); i++) {
                                    HashMap<String, String> buyTime = new HashMap<String, String>();
                                    buyTime.put("time",  itemsEntity.buy_time.get(i).datelab);
                                    buyTime.put("number",  itemsEntity.buy_time.get(i).number);
                                    buyTimes.add(buyTime);
                                }

                                FrescoUtils.displayUrl(simpleDraweeView, itemsEntity.img_url);
                                mCommonTvHorizontalNumber1.setText(itemsEntity.name);
                                mCommonTvHorizontalNumber2.setText("¥" + itemsEntity.price);
                                // Quantity is shown with an "x" prefix, so a total_number of 2
                                // shows "x2".
                                mCommonTvHorizontalNumber4.setText("x" +  itemsEntity.total_number);
                                //播放日期
                                mCommonTvHorizontalNumber5.setText(itemsEntity.buy_time.get(0).datelab);
                                //播放时间
                                mCommonTvHorizontalNumber6.setText("播放总时长:" + itemsEntity.total_time + "秒");

                                // The lambda captures this refresh's buyTimes, so the popup lists
                                // the play times of the row that was tapped.
                                tag3.setOnClickListener(v -> {
                                    PopWindowsUtils.popwindow(OrderDetailActivity.this, buyTimes, "播放时间", selectId -> {

                                    });
                                });
                            }
                        };
                    }


                });
                // The list lives in a frame of the inflated layout, which is what createLoadedView
                // returns.
                mCommonFllayoutHorizontalNumber2.addView(myListView);
                /*
                 *  listview初始化结束
                 *
                 */


                return inflate;
            }

            @Override
            public LoadResult load() {


                // The protocol's map is filled with the method name and order ID before the
                // request is sent.
                StringProtocol stringProtocol = new StringProtocol(OrderDetailActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "order.detail");
                map.put("order_id", order_id);
                // The response text is kept in json for createLoadedView rather than parsed here.
                json = stringProtocol.load("x", map);

                // An empty response maps to EMPTY, so createLoadedView is meant to run only with a
                // non-empty json.
                return !TextUtils.isEmpty(json) ? LoadResult.SUCCEED : LoadResult.EMPTY;
            }
        };

        // The page is shown first and then made the whole content view, so the bound layout only
        // appears once the page places it.
        mDpLoadingPage.show();
        setContentView(mDpLoadingPage);
    }

    /**
     * Wired through the debounced listener from bind; it opens the assessment screen without
     * extras and stops running once createLoadedView sets its own listener on tv_pj.
     */
    @OnClick(R.id.tv_pj)
    public void pj() {
        Intent intent = new Intent(this, AssessActivity.class);
        startActivity(intent);
    }


    /**
     * Activity routes its two-argument startActivityForResult here, so both listeners in
     * createLoadedView reach this reset; the null check covers any launch made before onCreate
     * builds the page.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        if (mDpLoadingPage!=null){
            mDpLoadingPage.reset();
            mDpLoadingPage.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1111 is acted on: it is set as this screen's own result and the screen
        // closes, while other codes leave it open.
        if (resultCode==1111){
            setResult(1111);
           this.finish();
        }


    }
}
