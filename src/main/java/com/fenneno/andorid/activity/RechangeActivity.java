/*
 * Recharge screen that shows the stored balance, loads the available payment methods and starts a
 * payment for the entered amount. A DPLoadingPage runs "paycenter.payments" for virtual orders
 * into mRechangeEntity. Tapping ll1 lets the user pick a method, kept on the app context as
 * payMethod and payMethodName. ok validates the amount and hands method and amount to
 * RechangeUtils. The outcome comes back through EventBus as a Result or a ReusltBean, and either
 * success sets the mine-changed flag, returns result code 1111 and closes the screen. Registration
 * in onCreate is paired with unregistration in onDestroy.
 */
package com.fenneno.andorid.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.RechangeEntity;
import com.fenneno.andorid.entity.ReusltBean;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.RechangeUtils;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.utils.alipay.Result;
import com.fenneno.andorid.view.PopWindowsUtils4;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class RechangeActivity extends ActionBarActivity {

    private RechangeUtils mRechangeUtils;

    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.ll1)
    LinearLayout mLl1;
    @Bind(R.id.common_edit_horizontal_number_1)
    EditText mCommonEditHorizontalNumber1;
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechange);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        setTitle("充值");
        // Registration lets the two onEventMainThread handlers receive payment outcomes; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        mRechangeUtils = RechangeUtils.getInstance(this);
        String balance = PreferenceUtils.getString(PrefrenceKey.yue, "0");
        // The cached balance is shown with a yen sign, e.g. a stored "12.5" shows as ¥12.5, and a
        // missing value shows ¥0.
        mCommonTvHorizontalNumber1.setText("\u00a5" + balance);

        // This page is shown but never set as content; it is used only to run load() and fill
        // mRechangeEntity, so createLoadedView returns no view.
        final DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {

            @Override
            public View createLoadedView() {
                return null;
            }

            @Override
            public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(RechangeActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "paycenter.payments");
                map.put("ordertype", "virtual");
                String json = stringProtocol.load("xx", map);
                LoadResult result = null;
                if (!TextUtils.isEmpty(json)) {
                    // Any non-empty response counts as SUCCEED even if parsing yields null, which
                    // is why choosePayMethod checks for null.
                    mRechangeEntity = GsonUtils.fromJson(json, RechangeEntity.class);
                    result = LoadResult.SUCCEED;
                } else {
                    result = LoadResult.EMPTY;
                }
                return result;
            }
        };
        dpLoadingPage.show();
    }

    private RechangeEntity mRechangeEntity;
    @Bind(R.id.activity_main)
    LinearLayout mActivityMain;

    /**
     * Outcome event carrying a success flag; a null event is ignored.
     */
    public void onEventMainThread(Result bean) {
        if (bean != null) {
            if (bean.success == true) {
                UIUtils.showToastSafe("充值成功");
                UIUtils.getContext().setMineChange(true);
                // Result code 1111 is set before finish so the calling screen can tell a completed
                // recharge.
                setResult(1111);
                finish();
            } else {
                UIUtils.showToastSafe("充值失败");
            }
        }
    }

    @OnClick(R.id.ok)
    public void ok() {
        // The raw text, not the parsed number, is what pay() receives, e.g. "50.00" is checked as
        // 50.0 but sent as "50.00".
        String amountText = mCommonEditHorizontalNumber1.getText().toString();
        double amount;
        try {
            // Empty or unparsable text becomes 0, so "", "abc" and "-5" all end at the toast
            // below.
            amount = TextUtils.isEmpty(amountText) ? 0 : Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // also rejects NaN
        if (!(amount > 0)) {
            UIUtils.showToastSafe("请输入正确的充值金额");
            return;
        }
        // payMethod is whatever the app context holds, which choosePayMethod sets when the user
        // picks an entry.
        mRechangeUtils.pay(UIUtils.getContext().payMethod, "recharge", amountText);
    }

    @OnClick(R.id.ll1)
    public void choosePayMethod() {
        // Before the payment methods have loaded, or if parsing failed, the tap does nothing.
        if (mRechangeEntity == null || mRechangeEntity.data == null) return;
        PopWindowsUtils4.popwindow(this, mRechangeEntity.data, "支付方式", new PopWindowsUtils4.OnItemClickDeal() {
            @Override
            public void dealClick(int selectId) {
                // selectId is used as an index into the same data list the popup was built from.
                mTvPay.setText(mRechangeEntity.data.get(selectId).name);
                UIUtils.getContext().payMethod = mRechangeEntity.data.get(selectId).payment;
                UIUtils.getContext().payMethodName = mRechangeEntity.data.get(selectId).name;
            }
        });
    }

    /**
     * Outcome event keyed by code: 0 is success, and any other code is reported as a failed
     * recharge.
     */
    public void onEventMainThread(ReusltBean bean) {
        switch (bean.code) {
            case 0:
                UIUtils.showToastSafe("充值成功");
                UIUtils.getContext().setMineChange(true);
                setResult(1111);
                RechangeActivity.this.finish();
                break;
            default:
                UIUtils.showToastSafe("充值失败");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
