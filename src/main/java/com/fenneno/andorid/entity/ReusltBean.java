package com.fenneno.andorid.entity;

/**
 * EventBus event: 微信支付结果, code is the WeChat errCode (0 = paid).
 */
public class ReusltBean {
    public int code;
}
