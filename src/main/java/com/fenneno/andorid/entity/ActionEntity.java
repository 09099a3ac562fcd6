/*
 * Reply envelope carrying a list of entries, each with an image source, a name and a link URL, all
 * as text.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class ActionEntity {
    public String status;
    public String session;
    public String servertime;
    public List<DataEntity> data;

    public static class DataEntity {
        public String imgsrc;
        public String name;
        public String linkurl;
    }
}
