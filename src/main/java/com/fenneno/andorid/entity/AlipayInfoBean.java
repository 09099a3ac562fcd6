/*
 * Extends the reply fields of BaseBean with one data object of payment request values, all kept as
 * text.
 */
package com.fenneno.andorid.entity;

public class AlipayInfoBean extends BaseBean {
    public AlipayInfoData data;

    /**
     * An inner class, not static, so building one by hand needs an outer instance, as in bean.new
     * AlipayInfoData().
     */
    public class AlipayInfoData {
        public String amount;
        public String product_desc;
        public String product_name;
        public String externalPayBillID;
        public String returnUrl;
        public String partnerId;
        public String encryptKey;
        public String requestParams;
    }
}
