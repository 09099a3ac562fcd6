/*
 * Reply envelope whose data is a list of messages with time, icon URL, title and content, all as
 * text.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class MessageCenterEntity {

    public String status;
    public String session;
    public String servertime;

    public List<DataEntity> data;

    public static class DataEntity {
        public String create_time;
        public String icon_url;
        public String content;
        public String title;
    }
}
