package com.fenneno.andorid.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.fenneno.andorid.entity.ReusltBean;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付的回调Activity: WeChat starts it with the pay reply. The reply's errCode (0 = paid) goes
 * out on EventBus as ReusltBean.code, for OrderPayActivity and RechangeActivity, and the screen
 * closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in PayUtils, the api is created without an app id.
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            ReusltBean bean = new ReusltBean();
            bean.code = resp.errCode;
            EventBus.getDefault().post(bean);
        }
        finish();
    }
}
