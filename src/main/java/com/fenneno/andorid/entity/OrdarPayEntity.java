package com.fenneno.andorid.entity;

/**
 * 提交订单 (order.create): the new order's id.
 */
public class OrdarPayEntity {
    public String status;
    public String session;
    public String servertime;
    public DataEntity data;

    public static class DataEntity {
        public String order_id;
    }
}
