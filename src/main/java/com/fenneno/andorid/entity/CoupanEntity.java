/*
 * Reply envelope whose data is a list of coupon rows with card number, password, amount, validity
 * window and description, all as text.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class CoupanEntity {
    public String status;
    public String session;
    public String servertime;
    public List<DataEntity> data;

    public static class DataEntity {
        public String start_time;
        public String cardno;
        public String intro;
        public String end_time;
        public String name;
        public String pwd;
        public String amount;
    }
}
