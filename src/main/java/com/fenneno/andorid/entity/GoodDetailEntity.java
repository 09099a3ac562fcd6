/*
 * Reply envelope for one product's detail, holding text fields, lists of images, parameters,
 * promotions and time choices, and a share block. The root, DataEntity and every nested class
 * implement Serializable, so a whole detail tree can go through Java serialization as long as the
 * list objects it holds are serializable too. No serialVersionUID is declared, so adding, removing
 * or retyping a field changes the computed one, and copies serialized earlier can no longer be
 * read.
 */
package com.fenneno.andorid.entity;

import java.io.Serializable;
import java.util.List;

public class GoodDetailEntity implements Serializable {
    public String status;
    public String session;
    public String servertime;
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public String addon;
        public String addr;
        /**
         * isfav is text, not boolean, so testing it needs a string comparison.
         */
        public String isfav;
        public String distance;
        public String buy_m_count;
        public String name;
        public String downtime;
        public String marketable;
        public String descurl;
        public String weight;
        public String sort;
        public String width;
        public String day_min_buy;
        public String enable;
        public String day_end_time;
        public String comments_score;
        public String freez;
        public String height;
        public List<ParamsEntity> params;
        public String later_day_num;
        public String cat_id;
        /**
         * score is int and latitude and longitude are double, so unset values read as 0 and 0.0;
         * everything else, prices included, stays text and is null until set.
         */
        public int score;
        public String day_start_time;
        public String unit;
        public String intro;
        public String proportion;
        public String traffic_id;
        public String sale_model;
        public String id;
        public String area_id;
        public String price;
        public String comments_count;
        public String cost;
        public List<PromotionsEntity> promotions;
        public String day_max_buy;
        public String exact_pirce;
        public String comments_percent;
        public String pmt_price;
        public ShareEntity share;
        public String supplier_id;
        public String bn;
        public String view_count;
        public String pmt;
        public String trade_id;
        public List<ImagesEntity> images;
        public String min_buy;
        public String brief;
        public double latitude;
        public String last_modify;
        public String seller_id;
        public String mktprice;
        public String store;
        public String l_pic;
        public String m_pic;
        public String nostore_sell;
        public String udfimg;
        public String uptime;
        public String buy_count;
        public double longitude;
        public String area;
        /**
         * day_minutes and day_hours are separate lists of label and value pairs; only the minute
         * entries carry a check flag.
         */
        public List<DayMinutesEntity> day_minutes;
        public List<DayHoursEntity> day_hours;

        public static class ParamsEntity implements Serializable {
            public String label;
            public String value;
        }

        public static class PromotionsEntity implements Serializable {
            public String icon_url;
            public String name;
        }


        public static class ImagesEntity implements Serializable {
            public String l_url;
            public String m_url;
        }

        public static class DayMinutesEntity implements Serializable {
            public String label;
            public String value;
            /**
             * check is false until set and is the only boolean anywhere in this reply.
             */
            public boolean check;
        }

        public static class DayHoursEntity implements Serializable {
            public String label;
            public String value;
        }

        public static class ShareEntity implements Serializable {
            public String image_url;
            public String link_url;
            public String title;
            public String intro;
        }
    }
}
