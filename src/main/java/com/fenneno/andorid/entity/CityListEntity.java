/*
 * Reply envelope whose data is a list of named groups, each holding a three-level region tree
 * shaped like ChoseCityEntity but built from distinct types, so nodes cannot be passed between the
 * two.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class CityListEntity {
    public String status;
    public String session;
    public String servertime;
    public List<DataEntity> data;

    public static class DataEntity {
        public String name;
        public List<RegionsEntity> regions;

        public static class RegionsEntity {
            public String name;
            public String value;
            public List<ValuesEntity> values;
            public String key;

            public static class ValuesEntity {
                public String name;
                public String value;
                public List<ValuesEntity2> values;
                public String key;

                /**
                 * Leaf level: there is no values list, so nothing nests below it.
                 */
                public static class ValuesEntity2 {
                    public String name;
                    public String value;
                    public String key;
                }
            }
        }
    }
}
