/*
 * Starts an order payment by Alipay, WeChat Pay or a deposit method. pay() builds the
 * "paycenter.dopay" request map, and each payment method then runs a one-off DPLoadingPage. Its
 * load() posts that map through StringProtocol on an IO thread. Its createLoadedView runs on the
 * main thread after a SUCCEED result, dismisses the progress dialog, and hands the reply to the
 * Alipay helper, the WeChat SDK or the order pay screen.
 */
package com.fenneno.andorid.utils;

import android.text.TextUtils;
import android.view.View;

import com.fenneno.andorid.entity.AlipayInfoBean;
import com.fenneno.andorid.entity.ReusltBean;
import com.fenneno.andorid.entity.WxpayInfoBean;
import com.fenneno.andorid.modules.OrderPayActivity;
import com.fenneno.andorid.utils.alipay.Alipay;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PayUtils {

    /**
     * Created with no app id; each use registers one first.
     */
    final IWXAPI msgApi;

    private OrderPayActivity context;
    /**
     * Replaced on every getInstance call.
     */
    private static PayUtils payUtils;
    /**
     * Built by pay() and read later by load() on an IO thread, so a second pay() before the first
     * load runs replaces the parameters that load sends.
     */
    private Map<String, String> map;
    PayReq req;
    //银行卡支付参数
    private String card_no;
    private String pwd;


    /**
     * Returns a new instance on each call, not a cached one.
     */
    public static PayUtils getInstance(OrderPayActivity context) {
        payUtils = new PayUtils(context);
        return payUtils;

    }

    public PayUtils(OrderPayActivity context) {
        this.context = context;
        msgApi = WXAPIFactory.createWXAPI(context, null);

    }

    /**
     * 对外提供支付方法
     *
     * @param paymethod
     * @param payobject
     * @param order_id
     * @param amount
     */
    public void pay(String paymethod, String payobject, String order_id, String amount) {
        //支付参数
        map = new ConcurrentHashMap<String, String>();
        map.put(PrefrenceKey.method, "paycenter.dopay");
        map.put("paymethod", paymethod);
        map.put("payobject", payobject);
        map.put("order_id", order_id);
        map.put("amount", amount);
        // A paymethod other than these three sends nothing, and a null one throws
        // NullPointerException.
        if (paymethod.equals("alipay")) {
            alipay();

        } else if (paymethod.equals("wxpay")) {

            // Without an installed WeChat that supports the API, only a toast appears and no
            // request is made.
            if (isWXAppInstalledAndSupported()) {
                wxpay();
            } else {
                UIUtils.showToastSafe("请安装微信客户端");
            }
        } else if (paymethod.equals("deposit")) {

            deposit();
        }

    }

    //银行卡支付提交服务器
    private void deposit() {
        // The dialog is dismissed only in createLoadedView, which runs after a SUCCEED result.
        ProgressDialogUtils.showDialog(context, null);
        DPLoadingPage page = new DPLoadingPage(context) {
            private AlipayInfoBean mAlipayInfoBean;

            @Override
            public View createLoadedView() {
                //隐藏对话框
                ProgressDialogUtils.cancleDialog();
                // Paid: the pay screen's success path, as a WeChat reply of code 0 takes it; called
                // on this screen alone, not posted, so an open RechangeActivity does not take it.
                PayUtils.this.context.onEventMainThread(new ReusltBean());

                return null;
            }

            /**
             * 从服务器获取数据
             */
            @Override
            public LoadResult load() {
                //银行卡支付
                StringProtocol protocol = new StringProtocol(PayUtils.this.context);

                // The reply text is not used; only whether load returns matters.
                protocol.load("xx", map);


                // A refusal throws in load, so SUCCEED means the server took the payment.
                return LoadResult.SUCCEED;
            }
        };
        page.show();
    }

    private boolean isWXAppInstalledAndSupported() {
        // Registers the given id before asking whether WeChat is installed and supports the API;
        // both checks must pass.
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
    }

    //支付宝支付
    private void alipay() {
        ProgressDialogUtils.showDialog(context, null);
        DPLoadingPage page = new DPLoadingPage(context) {
            private AlipayInfoBean mAlipayInfoBean;

            @Override
            public View createLoadedView() {
                //隐藏对话框
                ProgressDialogUtils.cancleDialog();
                //调起支付宝支付
                Alipay alipay = new Alipay(PayUtils.this.context);
                alipay.pay(mAlipayInfoBean);
                return null;
            }

            /**
             * 从服务器获取数据
             */
            @Override
            public LoadResult load() {
                //支付宝支付
                StringProtocol protocol = new StringProtocol(PayUtils.this.context);

                String json = protocol.load("xx", map);
                LoadResult loadResult;
                // A null or empty reply gives EMPTY, so Alipay is not started.
                if (!TextUtils.isEmpty(json)) {
                    //解析支付宝支付信息
                    mAlipayInfoBean = GsonUtils.fromJson(json, AlipayInfoBean.class);
                    loadResult = LoadResult.SUCCEED;
                } else {
                    loadResult = LoadResult.EMPTY;
                }

                return loadResult;
            }
        };
        page.show();
    }

    //微信支付
    private void wxpay() {

        ProgressDialogUtils.showDialog(context, null);
        DPLoadingPage page = new DPLoadingPage(context) {
            WxpayInfoBean wxpayInfoBean ;

            @Override
            public View createLoadedView() {
                //隐藏对话框
                ProgressDialogUtils.cancleDialog();
                // The request is kept in the req field as well as sent.
                req = new PayReq();
                req.appId = wxpayInfoBean.data.appid;
                req.partnerId = wxpayInfoBean.data.partnerid;
                req.prepayId = wxpayInfoBean.data.prepayid;
                // A fixed package value that the WeChat pay request expects; every other field,
                // including the sign, comes from the server reply.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = wxpayInfoBean.data.noncestr;
                req.timeStamp = wxpayInfoBean.data.timestamp;
                req.sign = wxpayInfoBean.data.sign;
                sendPayReq(req);
                return null;
            }

            /**
             * 从服务器获取数据
             */
            @Override
            public LoadResult load() {
                //微信支付
                StringProtocol protocol = new StringProtocol(PayUtils.this.context);
                String json = protocol.load("xx", map);
                LoadResult loadResult;
                if (!TextUtils.isEmpty(json)) {
                    wxpayInfoBean = GsonUtils.fromJson(json, WxpayInfoBean.class);
                    loadResult = LoadResult.SUCCEED;
                } else {
                    loadResult = LoadResult.EMPTY;
                }

                return loadResult;
            }
        };
        page.show();
    }

    private void sendPayReq(PayReq req) {
        // Registers the app id taken from the server reply before sending, then hands the request
        // to the WeChat SDK.
        msgApi.registerApp(req.appId);
        msgApi.sendReq(req);
    }
}
