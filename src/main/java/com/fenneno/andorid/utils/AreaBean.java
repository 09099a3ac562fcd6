package com.fenneno.andorid.utils;

public class AreaBean {

    //id
    public String areaId;

    //name
    public String areaName;

    //市id
    public String cityId;

    //邮编
    public String zip;
}
