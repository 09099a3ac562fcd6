/*
 * Order list reply: data is a list of orders, each with the summary fields of the detail reply and
 * its item rows.
 */
package com.fenneno.andorid.entity;

import java.util.List;

/**
 * 订单列表 (order.list)
 */
public class OrderListEntity {
    public String status;
    public String session;
    public String servertime;
    public List<DataEntity> data;

    public static class DataEntity {
        public String order_id;
        public String status_tag;
        public String payed;
        public String wait_pay_amount;
        public String productIds;
        public boolean can_assess;
        public boolean can_pay;
        public List<ItemsEntity> items;

        /**
         * Unlike the detail reply's items, a row here has an id, a unit_price beside price, and
         * number in place of total_number.
         */
        public static class ItemsEntity {
            public String id;
            public String img_url;
            public String name;
            public String total_time;
            public String price;
            public String unit_price;
            public String number;
            public List<BuyTimeEntity> buy_time;
        }
    }
}
