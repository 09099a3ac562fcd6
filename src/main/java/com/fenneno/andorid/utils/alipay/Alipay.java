/*
 * Builds Alipay order strings and runs a payment through the Alipay SDK's PayTask, reporting the
 * outcome to the user and to other parts of the app. pay runs the blocking PayTask.pay call on a
 * new thread and sends its raw result string back through mHandler. mHandler parses that string
 * into a Result and decides from its resultStatus whether to post the Result on the default
 * EventBus and which toast to show. The context must be an Activity, because PayTask is built by
 * casting it. getOrderInfo, sign, getSignType and getOutTradeNo are helpers that build order text
 * and order numbers.
 */
package com.fenneno.andorid.utils.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.fenneno.andorid.entity.AlipayInfoBean;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class Alipay {
    // 支付宝公钥
    public static final String RSA_PUBLIC = "";
    /**
     * Message.what codes that mHandler switches on to tell a payment result from a check result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Held for the PayTask constructor, which needs it cast to Activity, and for the toasts; a
     * Context that is not an Activity makes pay throw ClassCastException on the worker thread.
     */
    private Context context;

    public Alipay(Context context) {
        this.context = context;
    }

    public void pay(final AlipayInfoBean bean) {

        // PayTask.pay blocks until the user finishes in the SDK, so it runs here off the calling
        // thread, and the result goes back through mHandler so the toasts run on the handler's
        // thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) context);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(bean.data.requestParams, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    public void getSDKVersion() {
        PayTask payTask = new PayTask((Activity) context);
        payTask.getVersion();
    }

    /**
     * Built with no Looper argument during construction, so it binds to the Looper of the thread
     * that constructs Alipay; constructing on the main thread is what lets handleMessage show
     * toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        resultObj.success = true;
                        EventBus.getDefault().post(resultObj);
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就判断为支付失败
                            resultObj.success = false;
                            EventBus.getDefault().post(resultObj);
                            Toast.makeText(context, resultObj.memo, Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content
     *            待签名订单信息
     */
    public String sign(String content, String rsa) {
        return SignUtils.sign(content, rsa);
    }

    public String getSignType() {
        // Gives the sign_type pair in the same key="value" form that getOrderInfo uses.
        return "sign_type=\"" + "RSA" + "\"";
    }

    /**
     * create the order info. 创建订单信息
     */
    public String getOrderInfo(AlipayInfoBean bean) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + bean.data.partnerId + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + bean.data.partnerId + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + bean.data.externalPayBillID + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + bean.data.product_name + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + bean.data.product_desc + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + bean.data.amount + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + bean.data.returnUrl + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.activity_pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间：30分钟
        orderInfo += "&it_b_pay=\"30m\"";

        return orderInfo;
    }

    /**
     * get the out_trade_no for an order. 生成商户订单号
     *
     */
    public String getOutTradeNo() {
        // The ten-digit MMddHHmmss stamp plus a random int is cut to 15 characters; for example
        // "0315142530" + 123456789 gives "031514253012345". The int can be negative, so a minus
        // sign may end up in the number. If the random part is shorter than five characters,
        // substring throws StringIndexOutOfBoundsException.
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

}
