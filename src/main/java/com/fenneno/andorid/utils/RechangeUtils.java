/*
 * Starts a recharge payment through Alipay or WeChat Pay for a RechangeActivity. pay() fills a
 * request map with the method name, pay type, account and amount, then picks a branch. Each branch
 * shows a progress dialog and runs a DPLoadingPage. Its load() posts the map through
 * StringProtocol and parses the JSON reply, and its createLoadedView() closes the dialog and hands
 * the parsed order to Alipay or to the WeChat API. The map and the WeChat API object are fields
 * shared between pay() and these pages.
 */
package com.fenneno.andorid.utils;

import android.text.TextUtils;
import android.view.View;

import com.fenneno.andorid.activity.RechangeActivity;
import com.fenneno.andorid.entity.AlipayInfoBean;
import com.fenneno.andorid.entity.WxpayInfoBean;
import com.fenneno.andorid.utils.alipay.Alipay;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 微信支付,支付宝支付
 *
 */
public class RechangeUtils {
    PayReq req;
    final IWXAPI msgApi;
    private RechangeActivity context;
    private static RechangeUtils payUtils;
    private Map<String, String> map;
    private String card_no;//银行卡号
    private String pwd;//银行卡密码

    /**
     * Builds a fresh instance on every call and overwrites the static reference, so nothing is
     * reused between calls.
     */
    public static RechangeUtils getInstance(RechangeActivity context) {
        payUtils = new RechangeUtils(context);
        return payUtils;
    }

    public RechangeUtils(RechangeActivity context) {
        this.context = context;
        //微信api
        msgApi = WXAPIFactory.createWXAPI(context, null);

    }

    /**
     * @param paymethod        支付类型
     *  alipay   支付宝
     wxpay     微信
     payobject           充值账户
     amount           充值涉及
     */
    public void pay(String paymethod, String payobject, String amount) {
        // The map is a field that load() reads later, so a second pay() before a load runs
        // replaces the request that load sends.
        map = new ConcurrentHashMap<>();
        map.put(PrefrenceKey.method, "paycenter.dopay");
        map.put("paymethod", paymethod);
        map.put("payobject", payobject);
        map.put("amount", amount);
        // paymethod must not be null because equals is called on it. Values other than alipay and
        // wxpay fall through and start nothing.
        if (paymethod.equals("alipay")) {
            //支付宝
            alipay();
        } else if (paymethod.equals("wxpay")) {
            if(isWXAppInstalledAndSupported()){
                wxpay();
            }else{
                UIUtils.showToastSafe("请安装微信客户端");
            }
        }
    }


    /**
     * 检测是否安装微信客户端
     */
    private boolean isWXAppInstalledAndSupported() {
        // Registers the fixed app id before asking whether the client is installed and supports
        // the API. Both must hold for this to return true.
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        return msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
    }

    /**
     * 跳转支付宝
     */
    private void alipay() {
        ProgressDialogUtils.showDialog(context, null);
        DPLoadingPage loadingPage = new DPLoadingPage(context) {
            private AlipayInfoBean mAlipayInfoBean;

            @Override
            public LoadResult load() {
                LoadResult result = LoadResult.EMPTY;
                StringProtocol protocol = new StringProtocol(RechangeUtils.this.context);
                // An empty or null reply keeps the result EMPTY and leaves mAlipayInfoBean unset.
                String json = protocol.load("xx", map);
                if (!TextUtils.isEmpty(json)) {
                    //解析数据
                    mAlipayInfoBean = GsonUtils.fromJson(json, AlipayInfoBean.class);
                    result = LoadResult.SUCCEED;
                }
                return result;
            }

            @Override
            public View createLoadedView() {
                // The progress dialog opened in alipay() is closed here, once the order data has
                // loaded. Returning null means the page builds no view and only serves to launch
                // payment.
                ProgressDialogUtils.cancleDialog();
                //点击跳转支付
                Alipay alipay = new Alipay(RechangeUtils.this.context);
                alipay.pay(mAlipayInfoBean);

                return null;
            }
        };
        loadingPage.show();
    }

    /**
     * 微信支付
     */
    private void wxpay() {
        ProgressDialogUtils.showDialog(context, null);
        DPLoadingPage loadingPage = new DPLoadingPage(context) {
            WxpayInfoBean wxpayInfoBean;

            @Override
            public LoadResult load() {
                LoadResult result = LoadResult.EMPTY;
                StringProtocol protocol = new StringProtocol(RechangeUtils.this.context);
                String json = protocol.load("xx", map);
                if (!TextUtils.isEmpty(json)) {
                    //解析数据
                    wxpayInfoBean = GsonUtils.fromJson(json, WxpayInfoBean.class);
                    result = LoadResult.SUCCEED;
                }
                return result;
            }

            @Override
            public View createLoadedView() {
                ProgressDialogUtils.cancleDialog();
                // Every order field comes from the server's data object except packageValue, which
                // is fixed to Sign=WXPay.
                req = new PayReq();
                req.appId = wxpayInfoBean.data.appid;
                req.partnerId = wxpayInfoBean.data.partnerid;
                req.prepayId = wxpayInfoBean.data.prepayid;
                req.packageValue = "Sign=WXPay";
                req.nonceStr = wxpayInfoBean.data.noncestr;
                req.timeStamp = wxpayInfoBean.data.timestamp;
                req.sign = wxpayInfoBean.data.sign;
                sendPayReq(req);
                return null;
            }
        };
        loadingPage.show();
    }

    private void sendPayReq(PayReq req) {
        // Registers with the app id the server returned before sending, so the request goes out
        // under that id rather than the one used in the install check.
        msgApi.registerApp(req.appId);
        msgApi.sendReq(req);
    }


}
