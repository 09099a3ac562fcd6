/*
 * Reply envelope whose data is a list of entries, each with a time, photo URL, content, nick name
 * and quality, all as text.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class CommonEntity {
    public String status;
    public String session;
    public String servertime;
    public List<DataEntity> data;

    public static class DataEntity {
        public String create_time;
        public String photo_url;
        public String content;
        public String nick_name;
        public String quality;
    }
}
