/*
 * Reply envelope with point and advance as text and an orderCount of three int counters, which
 * read 0 when unset.
 */
package com.fenneno.andorid.entity;

public class JiFenEntity {
    public String status;
    public String session;
    public String servertime;
    public DataEntity data;

    public static class DataEntity {
        public String point;
        public OrderCountEntity orderCount;
        public String advance;

        public static class OrderCountEntity {
            public int waitConfirm;
            public int waitPay;
            public int waitFinish;
        }
    }
}
