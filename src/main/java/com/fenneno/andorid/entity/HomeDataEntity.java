/*
 * Reply envelope whose data holds a banner list and a list of product groups. Each group carries
 * productIds as one String alongside a products list of id, price, location, name and image URL,
 * and nothing here keeps the two in step.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class HomeDataEntity {
    public String status;
    public String session;
    public String servertime;
    public DataEntity data;

    public static class DataEntity {
        public List<BannerEntity> banner;
        public List<GroupEntity> group;

        public static class GroupEntity {
            public String group_name;
            public String group_id;
            public String productIds;
            public List<ProductsEntity> products;

            public static class ProductsEntity {
                public String id;
                public String price;
                public String location;
                public String name;
                public String imgurl;
            }
        }

        public static class BannerEntity {
            public String imgsrc;
            public String linkurl;
            public String name;
        }
    }
}
