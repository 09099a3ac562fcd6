/*
 * Holds a banner list and a list of product sections; each section has a title and items of an
 * image and three title strings, all as text.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class HomeEntity {
    public List<BannersEntity> banners;
    public List<ProductEntity> products;

    /**
     * Banners carry start_time and end_time as text, so any check against a time window must parse
     * them first.
     */
    public static class BannersEntity {
        public String end_time;
        public String sort;
        public String img_path;
        public String url_link;
        public String screen;
        public String position;
        public String type;
        public String id;
        public String jumpurl;
        public String status;
        public String url_abs;
        public String desc;
        public String start_time;
        public String area_id;
        public String version;
        public String url_rule;
        public String aduit;
    }

    public static class ProductEntity {
        public List<Item> items;
        public String title;

        public static class Item {
            public String img;
            public String title;
            public String title2;
            public String title3;
        }
    }
}
