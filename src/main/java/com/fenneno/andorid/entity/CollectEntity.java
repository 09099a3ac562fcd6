/*
 * Reply envelope whose data is a list of product rows with promotion tags, shaped like
 * CategoryEntity rows but with no distance, latitude or longitude. score is an int; every other
 * value, prices included, is text.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class CollectEntity {
    public String status;
    public String session;
    public String servertime;
    public List<DataEntity> data;

    public static class DataEntity {
        public String area;
        public String downtime;
        public String marketable;
        public String weight;
        public String sort;
        public String width;
        public String day_min_buy;
        public String enable;
        public String day_end_time;
        public String comments_score;
        public String name;
        public String height;
        public String buy_m_count;
        public String later_day_num;
        public String cat_id;
        /**
         * The only primitive field in DataEntity, so a missing score reads as 0, not null.
         */
        public int score;
        public String day_start_time;
        public String unit;
        public String proportion;
        public String traffic_id;
        public String sale_model;
        public String id;
        public String area_id;
        /**
         * price, mktprice, cost and exact_pirce are text; parse them before comparing, since
         * string order puts "10" before "9".
         */
        public String price;
        public String comments_count;
        public String cost;
        public List<PromotionsEntity> promotions;
        public String imgurl;
        public String exact_pirce;
        public String supplier_id;
        public String bn;
        public String trade_id;
        public String intro;
        public String freez;
        public String min_buy;
        public String brief;
        public String last_modify;
        public String seller_id;
        public String mktprice;
        public String store;
        public String nostore_sell;
        public String uptime;
        public String buy_count;
        public String addon;
        public String view_count;
        public String addr;
        public String udfimg;

        public static class PromotionsEntity {
            public String icon_url;
            public String name;
        }
    }
}
