package com.fenneno.andorid.entity;

/**
 * 微信支付参数 (paycenter.dopay with wxpay), handed to the WeChat PayReq.
 */
public class WxpayInfoBean extends BaseBean {
    public WxpayInfoData data;

    public static class WxpayInfoData {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
