/*
 * Reply envelope whose data is a list of product rows with promotion tags. Most values are text,
 * but latitude and longitude are double and score is int, so unset ones read as 0.0 and 0 rather
 * than null; a position of 0.0, 0.0 cannot be told apart from no position at all.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class CategoryEntity {
    public String status;
    public String session;
    public String servertime;
    public List<DataEntity> data;

    public static class DataEntity {
        public String addon;
        public String addr;
        public String area;
        public String area_id;
        public String bn;
        public String brief;
        public String buy_count;
        public String buy_m_count;
        public String cat_id;
        public String comments_count;
        public String comments_score;
        public String cost;
        public String day_end_time;
        public String day_min_buy;
        public String day_start_time;
        public String distance;
        public String downtime;
        public String enable;
        public String exact_pirce;
        public String freez;
        public String height;
        public String id;
        public String imgurl;
        public String intro;
        public String last_modify;
        public String later_day_num;
        /**
         * Being double, these can feed distance math directly, while the distance field here and
         * the coordinates in AssessInitEntity stay text.
         */
        public double latitude;
        public double longitude;
        public String marketable;
        public String min_buy;
        public String mktprice;
        public String name;
        public String nostore_sell;
        public String price;
        public List<PromotionsEntity> promotions;
        public String proportion;
        public String sale_model;
        /**
         * An int score, unlike the String score of AssessInitEntity.
         */
        public int score;
        public String seller_id;
        public String sort;
        public String store;
        public String supplier_id;
        public String trade_id;
        public String traffic_id;
        public String udfimg;
        public String unit;
        public String uptime;
        public String view_count;
        public String weight;
        public String width;

        public static class PromotionsEntity {
            public String icon_url;
            public String name;
        }
    }
}
