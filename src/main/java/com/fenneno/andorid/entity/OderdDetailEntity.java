/*
 * Order detail reply: the usual status, session and servertime envelope around one DataEntity that
 * holds a single order's amounts, state flags, buyer data, bought items and offered payments.
 */
package com.fenneno.andorid.entity;

import java.util.List;

/**
 * 订单详情 (order.detail)
 */
public class OderdDetailEntity {
    public String status;
    public String session;
    public String servertime;
    public DataEntity data;

    public static class DataEntity {
        public String order_id;
        /**
         * Amounts, counts and times are kept as strings, so they must be parsed before any
         * arithmetic or comparison.
         */
        public String payed;
        public String wait_pay_amount;
        public String total_amount;
        public String deadline;
        public String status_tag;
        /**
         * 0 个人, otherwise 公司.
         */
        public int buyer_type;
        public String ship_name;
        public String ship_mobile;
        public String identity_card;
        public String company;
        public String tax_company;
        public String create_time;
        public String paymethod;
        public String productIds;
        public boolean can_pay;
        public boolean can_assess;
        /**
         * Each item row carries its own buy_time list next to its totals.
         */
        public List<ItemsEntity> items;
        public List<PaymentsEntity> payments;

        public static class ItemsEntity {
            public String img_url;
            public String name;
            public String price;
            public String total_number;
            public String total_time;
            public List<BuyTimeEntity> buy_time;
        }

        /**
         * Same three fields as OrderEntity's Payment, whose payment is the code sent as paymethod.
         */
        public static class PaymentsEntity {
            public String logo;
            public String name;
            public String payment;
        }
    }
}
