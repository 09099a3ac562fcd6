/*
 * One city: its id, its name and its province's id.
 */
package com.fenneno.andorid.utils;

public class CityBean {

    //id
    public String cityId;

    //name
    public String cityName;

    //省id
    public String provinceId;
}
