/*
 * Shows a province, city and district picker in a dialog and reports the picked names, zip code
 * and region id. setData fills the province wheel and starts a cascade: updateCities picks the
 * city list for the current province and always calls updateDistricts, which picks the districts
 * for the current city. A wheel change reruns the same cascade from the level that moved. OK reads
 * the current items from the lists kept in mCities and mDistricts.
 */
package com.fenneno.andorid.view.addresswhell.cascade.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.fenneno.andorid.R;
import com.fenneno.andorid.view.addresswhell.cascade.model.CityModel;
import com.fenneno.andorid.view.addresswhell.cascade.model.DistrictModel;
import com.fenneno.andorid.view.addresswhell.widget.OnWheelChangedListener;
import com.fenneno.andorid.view.addresswhell.widget.WheelView;
import com.fenneno.andorid.view.addresswhell.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Region picker: three wheels, province, city and district. Cities are looked up by province
 * name and districts by city name; OK hands the choice to the AddressSelectCallback.
 */
public class RegionDataDialog extends Dialog implements OnWheelChangedListener, View.OnClickListener {
    private AddressSelectCallback mCallback;
    private WheelView mProvinceWheel;
    private WheelView mCityWheel;
    private WheelView mDistrictWheel;
    private String[] mProvinceDatas;
    /**
     * Keyed by province name; a province without an entry gets an empty city wheel.
     */
    private Map<String, List<CityModel>> mCitisDatasMap;
    private Map<String, List<DistrictModel>> mDistrictDatasMap;
    /**
     * These hold the lists behind the city and district wheels, in wheel order, so each wheel's
     * current index picks the model on OK.
     */
    private List<CityModel> mCities = new ArrayList<>();
    private List<DistrictModel> mDistricts = new ArrayList<>();

    public RegionDataDialog(Context context, AddressSelectCallback callback) {
        super(context);
        mCallback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_region);
        mProvinceWheel = (WheelView) findViewById(R.id.region_province);
        mCityWheel = (WheelView) findViewById(R.id.region_city);
        mDistrictWheel = (WheelView) findViewById(R.id.region_district);
        mProvinceWheel.addChangingListener(this);
        // The district wheel gets no listener because nothing depends on it; its current item is
        // only read on OK.
        mCityWheel.addChangingListener(this);
        findViewById(R.id.region_ok).setOnClickListener(this);
        findViewById(R.id.region_cancel).setOnClickListener(this);
    }

    /**
     * Has to run before any wheel change or click, since updateCities and onClick read
     * mProvinceDatas.
     */
    public void setData(String[] provinceDatas, Map<String, List<CityModel>> citisDatasMap,
                        Map<String, List<DistrictModel>> districtDatasMap) {
        mProvinceDatas = provinceDatas;
        mCitisDatasMap = citisDatasMap;
        mDistrictDatasMap = districtDatasMap;
        mProvinceWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), provinceDatas));
        updateCities();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mProvinceWheel) {
            updateCities();
        } else if (wheel == mCityWheel) {
            updateDistricts();
        }
    }

    @Override
    public void onClick(View v) {
        // With no provinces nothing is reported, but the dialog still closes; Cancel also falls
        // through to dismiss.
        if (v.getId() == R.id.region_ok && mProvinceDatas.length > 0) {
            DialogAddressBean bean = new DialogAddressBean();
            bean.mCurrentProviceName = mProvinceDatas[mProvinceWheel.getCurrentItem()];
            if (!mCities.isEmpty()) {
                bean.mCurrentCityName = mCities.get(mCityWheel.getCurrentItem()).name;
            }
            if (!mDistricts.isEmpty()) {
                DistrictModel district = mDistricts.get(mDistrictWheel.getCurrentItem());
                bean.mCurrentDistrictName = district.name;
                bean.mCurrentZipCode = district.zipcode;
                bean.regionid = district.regionid;
            }
            mCallback.onSelectResult(bean);
        }
        dismiss();
    }

    private void updateCities() {
        mCities = new ArrayList<>();
        if (mProvinceDatas.length > 0 && mCitisDatasMap.get(mProvinceDatas[mProvinceWheel.getCurrentItem()]) != null) {
            mCities = mCitisDatasMap.get(mProvinceDatas[mProvinceWheel.getCurrentItem()]);
        }
        String[] names = new String[mCities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mCities.get(i).name;
        }
        // setViewAdapter resets the city wheel to item 0 without telling listeners, so
        // updateDistricts is called by hand for that first city.
        mCityWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), names));
        updateDistricts();
    }

    private void updateDistricts() {
        mDistricts = new ArrayList<>();
        // Example: if the first city of a province has no entry in the district map, mDistricts
        // stays empty. The district wheel then shows only blank rows, and OK sets no district, zip
        // code or region id.
        if (!mCities.isEmpty() && mDistrictDatasMap.get(mCities.get(mCityWheel.getCurrentItem()).name) != null) {
            mDistricts = mDistrictDatasMap.get(mCities.get(mCityWheel.getCurrentItem()).name);
        }
        String[] names = new String[mDistricts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mDistricts.get(i).name;
        }
        mDistrictWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), names));
    }
}
