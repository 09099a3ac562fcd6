/*
 * Reply envelope holding option lists for sorting, searching and unit times, each a list of label
 * and value pairs, plus an imgCodeUrl object with forgetPwd and register strings. The three pair
 * classes have identical fields but are distinct types, so a list of one cannot be passed where
 * another is expected.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class EnumEntity {
    public String status;
    public String session;
    public String servertime;
    public DataEntity data;

    public static class DataEntity {
        public ImgCodeUrlEntity imgCodeUrl;
        public List<ProductUnitTimeEntity> productUnitTime;
        public List<ProductSortEntity> productSort;
        public List<ProductSearchEntity> productSearch;

        public static class ProductSortEntity {
            public String label;
            public String value;
        }

        public static class ProductSearchEntity {
            public String label;
            public String value;
        }

        public static class ProductUnitTimeEntity {
            public String label;
            public String value;
        }

        public static class ImgCodeUrlEntity {
            public String forgetPwd;
            public String register;
        }
    }
}
