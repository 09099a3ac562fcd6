/*
 * Reads province, city and district rows from the base_region table of the database opened by
 * AddressDBManager and turns them into lookup structures for an address picker. getProvinces
 * selects rows with region_grade 1, while getCitys and getAreas select children by p_region_id.
 * initData chains the three to fill mProvinceDatas with province names, mCitisDatasMap from
 * province name to cities, and mDistrictDatasMap from city name to districts. getInstance keeps
 * one shared instance built with the first context passed in. initData must run before the public
 * array and maps hold anything.
 */
package com.fenneno.andorid.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenneno.andorid.view.addresswhell.cascade.model.CityModel;
import com.fenneno.andorid.view.addresswhell.cascade.model.DistrictModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 区域信息
 */
public class RegionsData {


    public static final String TABLENAME = "base_region";
    public static final String REGIONGRADE = "region_grade";
    public static final String REGIONID = "region_id";
    public static final String LOCALNAME = "local_name";
    public static final String PREGIONID = "p_region_id";

    /**
     * Keyed by province name, so two provinces with the same name keep only the cities of the
     * later one.
     */
    public Map<String, List<CityModel>> mCitisDatasMap = new HashMap<>();

    /**
     * Keyed by city name alone, so same-named cities in different provinces overwrite each other,
     * and the last one read wins.
     */
    public Map<String, List<DistrictModel>> mDistrictDatasMap = new HashMap<>();

    private static RegionsData data;

    private SQLiteDatabase database;
    public String[] mProvinceDatas;

    public RegionsData(Context context) {
        if (database == null) {
            database = new AddressDBManager(context).getReadableDatabase();
        }

    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static RegionsData getInstance(Context context) {
        if (data == null) {
            data = new RegionsData(context);
        }
        return data;
    }


    /**
     * 获取所有省份
     */
    public List<ProvinceBean> getProvinces() {

        List<ProvinceBean> provinceList = new ArrayList<>();

        //指定需要查询的字段,如果为null，表示所有字段都需要查询
        String[] columnsProvince = new String[]{REGIONID, LOCALNAME};
        //一级区域(省份)
        String selectionOut = REGIONGRADE + " = '1'";

        Cursor cursor = null;

        try {
            // Provinces are the rows whose region_grade is 1. That filter is written into the SQL
            // text because it holds no caller input.
            cursor = database.query(TABLENAME, columnsProvince, selectionOut,
                    null, null, null, null);
            while (cursor.moveToNext()) {
                ProvinceBean province = new ProvinceBean();
                province.provinceId = cursor.getString(0);
                province.provinceName = cursor.getString(1);

                provinceList.add(province);
            }

        } catch (Exception e) {
            // A failure mid-read is printed, and the rows read so far are returned, so an error
            // shows up as a shorter list rather than an exception.
            e.printStackTrace();
            //处理异常情况
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return provinceList;
    }


    /**
     * 获取所有 市
     */
    public List<CityBean> getCitys(String provinceId) {
        List<CityBean> cityList = new ArrayList<>();


        String[] columnsCity = new String[]{REGIONID, LOCALNAME, PREGIONID};
        //上级区域id通过参数绑定传入
        String selectionProvince = PREGIONID + " = ?";


        Cursor cursor = null;

        try {

            // getCitys and getAreas use the same parent-id query: one passes a province id, the
            // other a city id, and region_grade is not checked.
            cursor = database.query(TABLENAME, columnsCity, selectionProvince,
                    new String[]{provinceId}, null, null, null);
            while (cursor.moveToNext()) {
                CityBean city = new CityBean();
                city.cityId = cursor.getString(0);
                city.cityName = cursor.getString(1);
                city.provinceId = cursor.getString(2);

                cityList.add(city);
            }

        } catch (Exception e) {
            e.printStackTrace();
            //处理异常情况
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return cityList;
    }


    /**
     * 获取所有 区
     */
    public List<AreaBean> getAreas(String cityId) {
        List<AreaBean> areaList = new ArrayList<>();

        //指定需要查询的字段,如果为null，表示所有字段都需要查询
        String[] columnsArea = new String[]{REGIONID, LOCALNAME, PREGIONID};
        //上级区域id通过参数绑定传入
        String selectionCity = PREGIONID + " = ?";

        Cursor cursor = null;

        try {
            cursor = database.query(TABLENAME, columnsArea, selectionCity,
                    new String[]{cityId}, null, null, null);
            while (cursor.moveToNext()) {
                AreaBean area = new AreaBean();
                area.areaId = cursor.getString(0);
                area.areaName = cursor.getString(1);
                area.cityId = cursor.getString(2);

                areaList.add(area);
            }

        } catch (Exception e) {
            e.printStackTrace();
            //处理异常情况
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return areaList;
    }


    //初始化省市区 省
    public void initData() {

        // Cost is one query for provinces, one per province and one per city. For example, 2
        // provinces with 3 cities each take 1 + 2 + 6 = 9 queries.
        List<ProvinceBean> provinceBeans = getProvinces();

        // Sized from the query result, so a failed or empty province query leaves a zero-length
        // array and both maps untouched.
        mProvinceDatas = new String[provinceBeans.size()];

        for (int i = 0; i < provinceBeans.size(); i++) {
            // 遍历省份
            mProvinceDatas[i] = provinceBeans.get(i).provinceName;//省名
            // 省份的城市
            List<CityBean> cityList = getCitys(provinceBeans.get(i).provinceId);
            List<CityModel> cityModels = new ArrayList<>();
            for (int j = 0; j < cityList.size(); j++) {//城市名称，城市id，省id
                CityModel cityModel = new CityModel();
                cityModel.cityId = cityList.get(j).cityId;
                cityModel.name = cityList.get(j).cityName;

                cityModels.add(cityModel);

                List<AreaBean> districtList = getAreas(cityList.get(j).cityId);
                List<DistrictModel> districtModels = new ArrayList<>();

                for (int k = 0; k < districtList.size(); k++) {
                    DistrictModel districtModel = new DistrictModel();
                    districtModel.name = districtList.get(k).areaName;
                    districtModel.regionid = districtList.get(k).areaId;
                    districtModel.zipcode = districtList.get(k).zip;
                    districtModel.cityId = districtList.get(k).cityId;
                    districtModel.cityName = cityList.get(j).cityName;

                    districtModels.add(districtModel);
                }

                // Neither map is cleared before filling, so a repeat run overwrites same-named
                // entries and keeps the rest.
                mDistrictDatasMap.put(cityList.get(j).cityName, districtModels);

            }
            mCitisDatasMap.put(provinceBeans.get(i).provinceName, cityModels);
        }
    }


}
