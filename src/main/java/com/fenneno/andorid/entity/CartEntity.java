/*
 * Reply envelope for a cart: data holds the products, a promotion list and order totals. Amounts
 * are text except mktprice and single_multiple, which are double, so totals need parsing before
 * arithmetic. In DataEntity, promotions is the only private field and is reached through
 * getPromotions and setPromotions, while PromotionsBean keeps all seven of its fields private
 * behind getter and setter pairs.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class CartEntity {
    public String status;
    public String session;
    public String servertime;
    public DataEntity data;

    public static class DataEntity {
        /**
         * Private, unlike the other DataEntity fields; getPromotions and setPromotions return and
         * store this same list object without copying it.
         */
        private List<PromotionsBean> promotions;
        /**
         * items wraps the product list in one more object, so the products are reached as
         * data.items.product.
         */
        public ItemsEntity items;
        public String productPromotion;
        public String pointNumber;
        public String productAmount;
        public String orderPromotion;
        public String promotionAmount;
        public String couponAmount;
        /**
         * total_amount, productAmount, promotionAmount, couponAmount and pointAmount are text;
         * parse before adding or comparing, and expect null for any that were never set.
         */
        public String total_amount;
        public String pointAmount;
        public String marketamount;
        public String number;

        public List<PromotionsBean> getPromotions() {
            return promotions;
        }

        public void setPromotions(List<PromotionsBean> promotions) {
            this.promotions = promotions;
        }

        public static class ItemsEntity {
            public List<ProductEntity> product;

            public static class ProductEntity {
                public String origin_image;
                public String l_pic;
                public String sale_amount;
                public String area;
                public String area_id;
                public String id;
                public String name;
                public String enable;
                public String downtime;
                public String sale_model;
                public String width;
                public String design_id;
                public String height;
                /**
                 * The simple name BuyTimeEntity here resolves to the nested
                 * ProductEntity.BuyTimeEntity below, because a member class shadows the same-named
                 * top-level class of the package; code expecting the top-level type will not
                 * compile against this list.
                 */
                public List<BuyTimeEntity> buy_time;
                public String m_pic;
                public String weight;
                public String sort;
                public String comments_count;
                public String cat_id;
                public String proportion;
                public String later_day_num;
                public String udfimg;
                public String intro;
                public String traffic_id;
                /**
                 * mktprice is a double, so an unset value reads as 0.0 rather than null, unlike
                 * price and unit_price, which stay null.
                 */
                public double mktprice;
                public String total_amount;
                public String min_buy;
                public String unit_price;
                public String price;
                public String trade_id;
                public String unit;
                public String nostore_sell;
                public String sku_id;
                public String day_min_buy;
                public String day_start_time;
                public String number;
                public String buy_count;
                public String buy_model;
                public String seller_id;
                public String brief;
                public String store;
                public String uptime;
                public String last_modify;
                public String total_time;
                public String view_count;
                public String addon;
                public String exact_pirce;
                public String total_number;
                public String bn;
                public String addr;
                public String day_end_time;
                public String buy_m_count;
                public String marketable;
                public String s_pic;
                /**
                 * single_multiple is a double as well and reads 0.0 when never set.
                 */
                public double single_multiple;
                public String cost;

                /**
                 * edit is the only boolean on a product and is false until set.
                 */
                public boolean edit;
                public String pmt_amount;
                public String freez;
                public String score;

                /**
                 * Has the same seven fields as the top-level BuyTimeEntity in a different order,
                 * yet it is a separate type, so values must be copied field by field to move
                 * between them.
                 */
                public static class BuyTimeEntity {
                    public String datelab;
                    public String total_number;
                    public String number;
                    public String play_times;
                    public String total_time;
                    public String end_time;
                    public String start_time;

                }
            }
        }

        /**
         * Each getter returns the stored String and each setter overwrites it with no checks, so
         * an empty or null value passes through unchanged.
         */
        public static class PromotionsBean {
            private String hide;
            private String icon_url;
            private String pmt_amount;
            private String pmt_describe;
            private String pmt_id;
            private String pmt_name;
            private String pmt_type;

            public String getHide() {
                return hide;
            }

            public void setHide(String hide) {
                this.hide = hide;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public String getPmt_amount() {
                return pmt_amount;
            }

            public void setPmt_amount(String pmt_amount) {
                this.pmt_amount = pmt_amount;
            }

            public String getPmt_describe() {
                return pmt_describe;
            }

            public void setPmt_describe(String pmt_describe) {
                this.pmt_describe = pmt_describe;
            }

            public String getPmt_id() {
                return pmt_id;
            }

            public void setPmt_id(String pmt_id) {
                this.pmt_id = pmt_id;
            }

            public String getPmt_name() {
                return pmt_name;
            }

            public void setPmt_name(String pmt_name) {
                this.pmt_name = pmt_name;
            }

            public String getPmt_type() {
                return pmt_type;
            }

            public void setPmt_type(String pmt_type) {
                this.pmt_type = pmt_type;
            }
        }
    }
}
