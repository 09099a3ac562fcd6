package com.fenneno.andorid.entity;

import java.util.List;

/**
 * 我的作品 (design.list)
 */
public class WorksEntity {
    public String status;
    public String session;
    public String servertime;
    public List<DataEntity> data;

    public static class DataEntity {
        public String id;
        public String product_id;
        /**
         * "0" when the product is off sale.
         */
        public String marketable;
        public String imgurl;
        public String name;
        public String create_time;
        public String product_name;
        public String product_addr;
        public String status;
        /**
         * Set on the client only: the work chosen for a cart line.
         */
        public boolean check;
    }
}
