/*
 * Recharge payment methods: a list whose entries have the same name, payment and logo fields as
 * OrderEntity's Payment.
 */
package com.fenneno.andorid.entity;

import java.util.List;

/**
 * 充值的支付方式 (paycenter.payments)
 */
public class RechangeEntity {
    public String status;
    public String session;
    public String servertime;
    public List<DataEntity> data;

    public static class DataEntity {
        public String name;
        public String payment;
        public String logo;
    }
}
