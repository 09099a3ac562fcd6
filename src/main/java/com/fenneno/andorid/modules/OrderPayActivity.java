/*
 * Shows an order awaiting payment and starts paying it. onCreate reads order_id from the intent
 * and binds fields against an inflated order_pay_info layout, then a DPLoadingPage fetches the
 * order detail. createLoadedView fills in the amounts, deadline and payment-method title and hands
 * the layout to mLoadingPage. Tapping the method row opens a picker that writes the choice into
 * the shared UIUtils context, and tapping pay calls PayUtils with that method. The outcome arrives
 * as an EventBus event in one of the onEventMainThread overloads, which close the screen on
 * success.
 */
package com.fenneno.andorid.modules;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.MyOrderActivity;
import com.fenneno.andorid.entity.OderdDetailEntity;
import com.fenneno.andorid.entity.ReusltBean;
import com.fenneno.andorid.entity.ShopCarNumberEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.LoginHelper;
import com.fenneno.andorid.utils.PayUtils;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.utils.alipay.Result;
import com.fenneno.andorid.view.LoadingPage;
import com.fenneno.andorid.view.PopWindowsUtils3;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;
import com.telrilor.lyfframework.views.action.TextAction;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class OrderPayActivity extends ActionBarActivity {
    private LoadingPage mLoadingPage;
    /**
     * Parsed order detail. onClick reads payments, order_id and wait_pay_amount from it, so it is
     * usable only after createLoadedView has parsed a response.
     */
    OderdDetailEntity mOderdDetailEntity;
    @Bind(R.id.common_img_horizontal_number_1)
    ImageView mCommonImgHorizontalNumber1;
    @Bind(R.id.common_img_horizontal_number_2)
    ImageView mCommonImgHorizontalNumber2;
    @Bind(R.id.common_fllayout_horizontal_number_1)
    FrameLayout mCommonFllayoutHorizontalNumber1;
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.common_lllayout_horizontal_number_1)
    LinearLayout mCommonLllayoutHorizontalNumber1;
    @Bind(R.id.common_lllayout_horizontal_number_2)
    LinearLayout mCommonLllayoutHorizontalNumber2;
    @Bind(R.id.common_lllayout_horizontal_number_3)
    LinearLayout mCommonLllayoutHorizontalNumber3;
    private String order_id;//订单号
    @Bind(R.id.tv_price1)
    TextView mTvPrice1;
    @Bind(R.id.tv_price2)
    TextView mTvPrice2;
    @Bind(R.id.tv_paytitle)
    TextView mTvPaytitle;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.tv_deadline)
    TextView mTvDeadline;
    private PayUtils mPayUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is the loading container. The order layout inflated below is not
        // attached here; it is passed to mLoadingPage.showPage later.
        setContentView(R.layout.loadingpage_view);// initview
        mPayUtils = PayUtils.getInstance(this);
        order_id = getIntent().getStringExtra("order_id");
        mLoadingPage = (LoadingPage) findViewById(R.id.loadPage);
        View view = View.inflate(this,R.layout.order_pay_info,null);
        // Binds against the detached view because the annotated ids live in order_pay_info. This
        // must run before any field is touched, such as the setText just below.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroy; until then the two onEventMainThread overloads
        // receive Result and ReusltBean posts.
        EventBus.getDefault().register(this);//注册eventbus
        // Shows the id from the intent at once; it is replaced by the server's order_id once the
        // detail loads.
        mCommonTvHorizontalNumber1.setText(order_id);

        final DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
            // Written by load and read by createLoadedView, carrying the raw response between the
            // two calls.
            String orderDetail;

            @Override
            public View createLoadedView() {
                // With an empty orderDetail, the previously parsed mOderdDetailEntity is kept.
                if (!TextUtils.isEmpty(orderDetail)) {
                    mOderdDetailEntity = GsonUtils.fromJson(orderDetail, OderdDetailEntity.class);
                }
                    mCommonTvHorizontalNumber1.setText(mOderdDetailEntity.data.order_id);
                    // Amounts get a ¥ prefix. The title comes from the shared context's
                    // payMethodName, which may already hold a method chosen before this screen.
                    mTvPrice1.setText("¥"+mOderdDetailEntity.data.payed);
                    mTvPrice2.setText("¥"+mOderdDetailEntity.data.wait_pay_amount);
                    mTvPaytitle.setText(UIUtils.getContext().payMethodName);
                    mTvDeadline.setText("订单将于"+mOderdDetailEntity.data.deadline+"小时后过期,请尽快支付.");
                    // The order layout is handed to mLoadingPage here, and the method itself
                    // returns null.
                    mLoadingPage.showPage(LoadingPage.LoadResult.SUCCEED, view);
                return null;
            }

            // Requests the order.detail method for order_id through StringProtocol and keeps the
            // body in orderDetail. An empty response maps to EMPTY and anything else to SUCCEED.
            @Override
            public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(OrderPayActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "order.detail");// 必填
                map.put("order_id", order_id);// 必填
                orderDetail = stringProtocol.load("x", map);
                return TextUtils.isEmpty(orderDetail) ? LoadResult.EMPTY : LoadResult.SUCCEED;
            }
        };
        dpLoadingPage.show();
    }

    /**
     * Uses an image-only TextAction as the back action, built once and reused on later calls. On
     * Lollipop and later, finishAfterTransition lets an activity transition run in reverse; older
     * versions just finish.
     */
    @Override
    public void addDefaultReturnAction() {
        if (mReturnAction == null) {
            mReturnAction = new TextAction(OrderPayActivity.this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(v -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            });
        }
        if (getActionTitleBar() != null) {
            getActionTitleBar().addAction(mReturnAction);
        }
    }

    /**
     * Shared by the ids in the annotation and dispatched on the clicked view's id.
     */
    @OnClick({R.id.common_lllayout_horizontal_number_1, R.id.tv_pay, R.id.common_lllayout_horizontal_number_3})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.common_lllayout_horizontal_number_1://支付方式
                // Lists the order's own payments, and the chosen index maps back into that same
                // list. Both the payment code and its name go to the shared context, so the pay
                // case and later screens see the choice.
                PopWindowsUtils3.popwindow(this, mOderdDetailEntity.data.payments, "支付方式", new PopWindowsUtils3.OnItemClickDeal() {
                    @Override
                    public void dealClick(int selectId) {
                        mTvPaytitle.setText(mOderdDetailEntity.data.payments.get(selectId).name);
                        //支付方式
                        UIUtils.getContext().payMethod = mOderdDetailEntity.data.payments.get(selectId).payment;
                        UIUtils.getContext().payMethodName = mOderdDetailEntity.data.payments.get(selectId).name;
                    }
                });
                break;
            case R.id.tv_pay://去支付
                // payMethod is whatever the shared context holds, possibly set before this screen;
                // with none yet (an order opened from my orders), the user is asked to pick one.
                // The amount passed is wait_pay_amount, the 待付金额 shown, not total_amount.
                if (TextUtils.isEmpty(UIUtils.getContext().payMethod)) {
                    UIUtils.showToastSafe("请选择支付方式");
                    break;
                }
                mPayUtils.pay(UIUtils.getContext().payMethod,"order",mOderdDetailEntity.data.order_id,mOderdDetailEntity.data.wait_pay_amount);
                break;
        }
    }

    /**
     * 支付宝等回调
     */
    public void onEventMainThread(Result bean) {
        // EventBus calls this on the main thread because of the method name. A null event is
        // ignored, and a failed one only shows a toast, leaving the screen open for another try.
        if (bean!=null) {
            if (bean.success) {
                UIUtils.showToastSafe("支付成功");
                // When LoginHelper.needLogin returns true, the stored cart count is reset to 0, a
                // matching count event is posted, and the order list opens with selectId 2.
                if (LoginHelper.needLogin(this)) {
                    // 更新购物车数量
                    PreferenceUtils.edit().putInt("carNumber",0).apply();
                    eventPostCarNumber(0);

                    Intent intent = new Intent(this, MyOrderActivity.class);
                    intent.putExtra("selectId", 2);
                    startActivity(intent);
                }
                // Result code 1111 is reported to the caller whether or not the order list was
                // opened.
                setResult(1111);
                finish();
            } else {
                UIUtils.showToastSafe("支付失败");
            }
        }
    }

    /**
     * 支付结果回调
     */
    public void onEventMainThread(ReusltBean bean) {
        // Same success handling as the Result overload, keyed on code instead: 0 is success, and
        // any other code, for example 1 or -1, shows the failure toast.
        switch (bean.code) {
            case 0:
                UIUtils.showToastSafe("支付成功");
                if (LoginHelper.needLogin(this)) {
                    // 更新购物车数量
                    PreferenceUtils.edit().putInt("carNumber",0).apply();
                    eventPostCarNumber(0);

                    Intent intent = new Intent(this, MyOrderActivity.class);
                    intent.putExtra("selectId", 2);
                    startActivity(intent);
                }
                setResult(1111);
                finish();
                break;
            default:
                UIUtils.showToastSafe("支付失败");
                break;
        }
    }

    private void eventPostCarNumber(int number) {
        // 更新购物车的数量
        ShopCarNumberEntity shopCarNumberEntity = new ShopCarNumberEntity();
        shopCarNumberEntity.number = number;
        EventBus.getDefault().post(shopCarNumberEntity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so payment events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
