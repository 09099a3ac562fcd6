/*
 * Reply envelope whose data is a single name and content pair, both as text.
 */
package com.fenneno.andorid.entity;

/**
 * 联系人信息实体
 */
public class LianxiEntity {
    public String status;
    public String session;
    public String servertime;
    public DataEntity data;

    public static class DataEntity {
        public String name;
        public String content;
    }
}
