package com.fenneno.andorid.entity;

/**
 * 作品 row of the asset work_item.json
 */
public class WorksItemEntity {
    public String imgUrl;
    public String title;
    public String time;
    public String info;
    public String address;
    public String state;
}
