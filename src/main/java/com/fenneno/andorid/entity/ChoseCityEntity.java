/*
 * Three-level region tree: the root and each ValuesEntity carry name, value, key and a child list,
 * while ValuesEntity2 has no list, so nesting stops at the third level.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class ChoseCityEntity {
    public String name;
    public String value;
    public String key;
    public List<ValuesEntity> values;
    public static class ValuesEntity {

        public String name;
        public String value;
        public String key;
        public List<ValuesEntity2> values;

        public static class ValuesEntity2 {
            public String name;
            public String value;
            public String key;
        }
    }
}
