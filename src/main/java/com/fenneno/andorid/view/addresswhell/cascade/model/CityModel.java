package com.fenneno.andorid.view.addresswhell.cascade.model;

/**
 * One city of a province, as RegionsData reads it from base_region.
 */
public class CityModel {
    public String cityId;
    public String name;
}
