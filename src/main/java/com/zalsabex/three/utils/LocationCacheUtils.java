/*
 * Keeps the last successfully resolved location as one caret-joined string of province, city,
 * district and street. The string sits in a static field, so every caller of getInstance reads the
 * same value.
 */
package com.zalsabex.three.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

public class LocationCacheUtils {
    private static LocationCacheUtils mInstance;
    /**
     * Static, so it is shared process-wide; a null or failed location leaves the previous value in
     * place.
     */
    private static String locationAddress;

    private LocationCacheUtils() {

    }
    public static LocationCacheUtils getInstance(){
        if(mInstance == null){
            synchronized (LocationCacheUtils.class){
                if(mInstance == null){
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each creating an instance.
                    mInstance = new LocationCacheUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     *获取城市信息（省/市/区/街道）
     */
    public String getLocationAddress(){
        // Never returns null: an unset or empty value comes back as an empty string.
        if(TextUtils.isEmpty(locationAddress)){
            return "";
        }
        return locationAddress;
    }

    /**
     * 设置定位信息
     */
    public void setLocationAddress(AMapLocation amapLocation){
        if(amapLocation != null && amapLocation.getErrorCode() == 0){
            String province = amapLocation.getProvince();
            String city = amapLocation.getCity();
            String district = amapLocation.getDistrict();
            String street = amapLocation.getStreet();

            province = TextUtils.isEmpty(province) == true ? "" : province;
            city = TextUtils.isEmpty(city) == true ? "" : city;
            district = TextUtils.isEmpty(district) == true ? "" : district;
            street = TextUtils.isEmpty(street) == true ? "" : street;

            // Empty parts keep their slot, e.g. province P, city C, no district and street S give
            // P^C^^S; when all four parts are empty the result collapses to an empty string below.
            locationAddress = province + "^" + city + "^" + district + "^" + street;
            if("^^^".equals(locationAddress)){
                locationAddress = "";
            }
        }
    }

}
