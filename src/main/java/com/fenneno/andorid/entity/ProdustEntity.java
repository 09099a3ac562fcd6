/*
 * Product list reply: a list of products with price, sales counts, location and promotion badges;
 * CategoryMapFragment reads the same method into CategoryEntity instead.
 */
package com.fenneno.andorid.entity;

import java.util.List;

/**
 * 商品列表 (product.list) as ProdustListActivity shows it.
 */
public class ProdustEntity {
    public String status;
    public String session;
    public String servertime;
    public List<DataEntity> data;

    public static class DataEntity {
        public String id;
        public String price;
        public String imgurl;
        public String name;
        public String buy_count;
        public String buy_m_count;
        public String area;
        public String addr;
        /**
         * An int: it sets the number of stars.
         */
        public int score;
        public List<PromotionsEntity> promotions;

        /**
         * Each promotion is only a label and an icon url.
         */
        public static class PromotionsEntity {
            public String name;
            public String icon_url;
        }
    }
}
