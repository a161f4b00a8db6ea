/*
 * Fills a LocationInfo from its coordinates using Android's Geocoder and builds display text from
 * its fields. The two text methods run the reverse lookup only when both country and city are
 * empty, then order the parts by the app language code, with only an exact "en" counting as
 * English. fillLocationInfo writes its results into the object it receives, so later calls reuse
 * them without another lookup.
 */
package com.syvitia.im.core.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.model.Country;
import com.syvitia.im.core.module.system.model.LocationInfo;
import com.syvitia.util2.LogUtils;

import java.io.IOException;
import java.util.List;

public final class LocationUtil {

    /**
     * 根据坐标点获取地址详细信息
     *
     * @param context
     * @param locationInfo
     * @return 是否解析成功
     */
    public static boolean fillLocationInfo(Context context, LocationInfo locationInfo) {
        boolean parseSuccess = false;
        if (context == null || locationInfo == null) {
            return parseSuccess;
        }
        try {
            Geocoder geocoder = new Geocoder(context);
            // Only the first result is read; a bad latitude or longitude makes Geocoder throw
            // IllegalArgumentException, which is not caught here but is caught by the text
            // methods.
            List<Address> list = geocoder.getFromLocation(locationInfo.fLatitude, locationInfo.fLongitude, 1);
            if (list != null && list.size() > 0) {
                Address address = list.get(0);
                String strCode = address.getCountryCode();
                String strRegionCode = "";
                // The area code is taken from the country module by the two-letter country code
                // and stays empty when no country matches.
                Country country = CoreModuleHolder.getInstance().getCountryModule().getCountryByRegion(strCode);
                if (country != null) {
                    strRegionCode = country.zoneCode;
                }
                String strCountry = address.getCountryName();//国家
                String strProvince = address.getAdminArea();//省/直辖市
                String strCity = address.getLocality();//城市
                String strDistrict = address.getSubLocality();//地区
                // Missing parts are stored as empty strings; the feature name is stored as
                // returned and may be null.
                locationInfo.strAreaCode = TextUtils.isEmpty(strRegionCode) ? "" : strRegionCode;
                locationInfo.strCountryCode = TextUtils.isEmpty(strCode) ? "" : strCode;
                locationInfo.strCountry = TextUtils.isEmpty(strCountry) ? "" : strCountry;
                locationInfo.strProvince = TextUtils.isEmpty(strProvince) ? "" : strProvince;
                locationInfo.strCity = TextUtils.isEmpty(strCity) ? "" : strCity;
                locationInfo.strSubLocality = TextUtils.isEmpty(strDistrict) ? "" : strDistrict;
                locationInfo.strAddress = address.getFeatureName();

                parseSuccess = true;
                LogUtils.error("LocationUtil", "Country: " + strCountry + " city: " + strCity);
            } else {
                LogUtils.error("LocationUtil", "get address by geocoder failed!");
            }
        } catch (IOException e) {
            // A network or service failure leaves the fields unchanged and returns false.
            e.printStackTrace();
        }
        return parseSuccess;
    }

    public static String getLocationText(Context context, LocationInfo locationInfo) {
        String txt = "";
        if (locationInfo == null) {
            return txt;
        }
        if (TextUtils.isEmpty(locationInfo.strCountry) && TextUtils.isEmpty(locationInfo.strCity)) {
            try {
                // The lookup runs only when both country and city are empty, so a filled country
                // with no city is never looked up again.
                fillLocationInfo(context, locationInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean emptyCity = TextUtils.isEmpty(locationInfo.strCity);
        boolean emptyCountry = TextUtils.isEmpty(locationInfo.strCountry);
        boolean isEnglish = "en".equals(MingleConfig.getInstance().getLanguageCode());
        // English gives "City, Country" and other languages "Country, City", e.g. "Paris, France"
        // versus "France, Paris"; a single present part is used alone, and both empty give "".
        if (isEnglish) {//城市, 国家
            txt = emptyCity ? "" : locationInfo.strCity;
            if (!emptyCountry) {
                txt = emptyCity ? locationInfo.strCountry : (txt + ", " + locationInfo.strCountry);
            }
        } else {//国家, 城市
            txt = emptyCountry ? "" : locationInfo.strCountry;
            if (!emptyCity) {
                txt = emptyCountry ? locationInfo.strCity : (txt + ", " + locationInfo.strCity);
            }
        }

        return txt;
    }

    /**
     * 根据语言获取不同格式的地址信息
     *
     * @param context
     * @param locationInfo
     * @return
     */
    public static String getFullAddressText(Context context, LocationInfo locationInfo) {
        String txt = "";
        if (locationInfo == null) {
            return txt;
        }
        if (TextUtils.isEmpty(locationInfo.strCountry) && TextUtils.isEmpty(locationInfo.strCity)) {
            try {
                fillLocationInfo(context, locationInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean emptyCity = TextUtils.isEmpty(locationInfo.strCity);
        boolean emptyCountry = TextUtils.isEmpty(locationInfo.strCountry);
        boolean isEnglish = "en".equals(MingleConfig.getInstance().getLanguageCode());
        // A detailed address takes priority over the country and city text, and the country is
        // then left out.
        if (!TextUtils.isEmpty(locationInfo.strAddress)) {//详细地址
            txt = locationInfo.strAddress;
            if (isEnglish) {//地址,城市
                if (!emptyCity) {
                    // In English the city follows the address after a comma, e.g. "Addr, City".
                    txt += ", " + locationInfo.strCity;
                }
            } else {//城市 地址
                if (emptyCity) {
                    txt = locationInfo.strAddress;
                } else {
                    // For other languages the city is joined directly before the address with no
                    // separator, e.g. "City" and "Addr" give "CityAddr".
                    txt = locationInfo.strCity + txt;
                }
            }
        } else {//国家,城市
            // Without a detailed address the text is built exactly as in getLocationText.
            if (isEnglish) {//city country
                txt = emptyCity ? "" : locationInfo.strCity;
                if (!emptyCountry) {
                    txt = emptyCity ? locationInfo.strCountry : (txt + ", " + locationInfo.strCountry);
                }
            } else {//country city
                txt = emptyCountry ? "" : locationInfo.strCountry;
                if (!emptyCity) {
                    txt = emptyCountry ? locationInfo.strCity : (txt + ", " + locationInfo.strCity);
                }
            }
        }
        return txt;
    }
}
