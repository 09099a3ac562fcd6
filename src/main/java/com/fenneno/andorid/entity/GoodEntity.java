/*
 * Holds a banner list and a list of product sections, each section a title with items of an image
 * and three title strings. It matches HomeEntity field for field, yet the classes are distinct, so
 * values must be copied to move between them.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class GoodEntity {
    public List<BannersEntity> banners;
    public List<ProductEntity> products;

    public static class BannersEntity {
        public String version;
        public String url_rule;
        public String end_time;
        public String sort;
        public String img_path;
        public String url_link;
        public String screen;
        public String position;
        public String type;
        public String id;
        public String aduit;
        public String status;
        public String url_abs;
        public String desc;
        public String start_time;
        public String area_id;
        public String jumpurl;
    }

    public static class ProductEntity {
        public String title;
        public List<Item> items;

        public static class Item {
            public String title;
            public String img;
            public String title2;
            public String title3;
        }
    }
}
