/*
 * Carries one chosen address as five public, mutable strings: province, city, district, zip code
 * and region id. toString prints all five, and any field never set appears as null.
 */
package com.fenneno.andorid.view.addresswhell.cascade.activity;

public class DialogAddressBean {

    public String mCurrentProviceName;//当前的省
    public String mCurrentCityName;//当前的城市
    public String mCurrentDistrictName;//当前的区
    public String mCurrentZipCode;//邮编
    public String regionid; //district_region_id

    @Override
    public String toString() {
        return "DialogAddressBean{" +
                "mCurrentProviceName='" + mCurrentProviceName + '\'' +
                ", mCurrentCityName='" + mCurrentCityName + '\'' +
                ", mCurrentDistrictName='" + mCurrentDistrictName + '\'' +
                ", mCurrentZipCode='" + mCurrentZipCode + '\'' +
                ", regionid='" + regionid + '\'' +
                '}';
    }
}
