package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK (a billing service, not served by any registry). It answers UNPAID:
 * pay() returns payResult, in Alipay's result format, status 6001 (cancelled by the user) by
 * default; 9000 would be paid, and only a test may set that.
 */
public class PayTask {
    /** The result every pay() answers: 6001, not paid. */
    public static String payResult = "resultStatus={6001};memo={用户取消，未支付};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return payResult;
    }

    public String getVersion() {
        return "stand-in";
    }
}
