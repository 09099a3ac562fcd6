/*
 * Reply envelope whose data is a list of product rows with promotion tags. Every field here is a
 * String, including score, latitude, longitude and all prices, while CategoryEntity and
 * CollectEntity type score as int; a row of one class cannot be assigned to the other.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class AssessInitEntity {
    public String status;
    public String session;
    public String servertime;
    public List<DataEntity> data;

    public static class DataEntity {
        public String weight;
        public String sort;
        public String width;
        public String udfimg;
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
         * score is text here, so numeric use needs Integer.parseInt, which throws
         * NumberFormatException on a null or empty value.
         */
        public String score;
        public String day_start_time;
        public String unit;
        public String distance;
        public String addr;
        public String proportion;
        public String traffic_id;
        public String sale_model;
        public String id;
        public String area_id;
        public String price;
        public String comments_count;
        public String cost;
        public String downtime;
        public String addon;
        public List<PromotionsEntity> promotions;
        public String imgurl;
        public String exact_pirce;
        public String marketable;
        public String area;
        public String supplier_id;
        public String bn;
        public String view_count;
        public String trade_id;
        public String freez;
        public String min_buy;
        public String brief;
        /**
         * latitude and longitude are Strings, so map or distance code must parse them, unlike
         * CategoryEntity where they are double.
         */
        public String latitude;
        public String longitude;
        public String last_modify;
        public String seller_id;
        public String mktprice;
        public String store;
        public String nostore_sell;
        public String uptime;
        public String buy_count;

        public static class PromotionsEntity {
            public String name;
            public String icon_url;
        }
    }
}
