/*
 * Carries a client position: longitude, latitude and fix time, with optional area, country and
 * address strings that may stay null.
 */
package com.syvitia.im.core.module.system.model;

import android.location.Location;

/**
 * 客户端定位封装
 *
 */
public class LocationInfo {
    public static final int FAIL_LOCATION_PARAM = 361;
    public double fLongitude = 0;//经度
    public double fLatitude = 0;//纬度
    public long iTime = 0;
    public String strAreaCode = null;
    public String strCountryCode = null;
    //以下字段备用，暂时可不填
    public String strCountry = null;//国家
    public String strProvince = null;//省份
    public String strCity = null;//城市
    public String strAddress = null;//地址
    public String strSubLocality = null;//城市区域地址

    public LocationInfo() {
    }

    /**
     * Copies longitude, latitude and fix time from the Android Location. A null location leaves
     * the numbers at zero. Either way, the text fields stay null.
     */
    public LocationInfo(Location location) {
        if (location != null) {
            fLongitude = location.getLongitude();
            fLatitude = location.getLatitude();
            iTime = location.getTime();
            strAreaCode = null;
            strCountryCode = null;
            strCountry = null;
            strProvince = null;
            strCity = null;
            strSubLocality = null;
        }
    }
}
