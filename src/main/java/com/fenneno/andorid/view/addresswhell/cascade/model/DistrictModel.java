package com.fenneno.andorid.view.addresswhell.cascade.model;

/**
 * One district of a city, as RegionsData reads it from base_region.
 */
public class DistrictModel {
    public String name;
    public String regionid;
    public String zipcode;
    public String cityId;
    public String cityName;
}
