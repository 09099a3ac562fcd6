/*
 * Holder for one province's region id and name, read by RegionsData.
 */
package com.fenneno.andorid.utils;

public class ProvinceBean {

    //id
    public String provinceId;

    //name
    public String provinceName;
}
