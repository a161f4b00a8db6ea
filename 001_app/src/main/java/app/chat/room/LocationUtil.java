/*
 * Builds display strings for a location record, first reverse-geocoding its coordinates when
 * neither country nor city is known. fillLocationInfo writes the geocoder's first result into the
 * record, changing it in place. formatLocation and formatAddress then join city, country and
 * address, with the order chosen by whether the localized language is "en".
 */
package app.chat.room;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import app.game.storage.MingleConfig;
import app.resources.strings.CoreHolder;
import com.syvitia.util2.LogUtils;

import com.syvitia.im.core.module.system.model.Country;
import com.syvitia.im.core.module.system.model.LocationInfo;

import java.io.IOException;
import java.util.List;

/**
 * 位置信息处理
 */
public class LocationUtil {

    /**
     * 根据语言拼接城市和国家位置,如:英文为"Beijing, China"，其他语言为"中国, 北京"
     */
    public static String formatLocation(Context ctx, LocationInfo info) {
        if (info == null) {
            return "";
        }
        //查询基站地址
        if (TextUtils.isEmpty(info.strCountry) && TextUtils.isEmpty(info.strCity)) {
            // Geocoding runs only when both country and city are empty. Its failures are caught,
            // so formatting still goes ahead with whatever fields exist.
            try {
                fillLocationInfo(ctx, info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        boolean noCity = TextUtils.isEmpty(info.strCity);
        boolean noCountry = TextUtils.isEmpty(info.strCountry);
        String location = "";
        // English puts the city first and other languages put the country first, joined by ", "
        // only when both exist. Beijing and China give "Beijing, China" in English and "China,
        // Beijing" otherwise. With one field missing only the other is shown, and with both
        // missing the result is "".
        if ("en".equals(MingleConfig.getInstance().getLocalizedLanguage())) {
            if (!noCity) {
                location = info.strCity;
            }
            if (!noCountry) {
                if (noCity) {
                    location = info.strCountry;
                } else {
                    location += ", " + info.strCountry;
                }
            }
        } else {
            if (!noCountry) {
                location = info.strCountry;
            }
            if (!noCity) {
                if (noCountry) {
                    location = info.strCity;
                } else {
                    location += ", " + info.strCity;
                }
            }
        }
        return location;
    }

    /**
     * 根据语言拼接详细地址、城市和国家位置
     */
    public static String formatAddress(Context ctx, LocationInfo info) {
        if (info == null) {
            return "";
        }
        //查询基站地址
        if (TextUtils.isEmpty(info.strCountry) && TextUtils.isEmpty(info.strCity)) {
            try {
                fillLocationInfo(ctx, info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        boolean noCity = TextUtils.isEmpty(info.strCity);
        boolean noCountry = TextUtils.isEmpty(info.strCountry);
        String location = "";
        // A non-empty street address takes priority over the country. In English it gives
        // "Address, City", or just the address when there is no city. In other languages city and
        // address are joined with no separator, and the result stays empty without a city.
        if (!TextUtils.isEmpty(info.strAddress)) {
            if ("en".equals(MingleConfig.getInstance().getLocalizedLanguage())) {
                location = info.strAddress;
                if (!noCity) {
                    location = location + ", " + info.strCity;
                }
            } else {
                // 非英文时只有城市不为空才返回地址
                if (!noCity) {
                    location = info.strCity + info.strAddress;
                }
            }
        } else {
            // Without a street address the output is the same as formatLocation.
            if ("en".equals(MingleConfig.getInstance().getLocalizedLanguage())) {
                if (!noCity) {
                    location = info.strCity;
                }
                if (!noCountry) {
                    if (noCity) {
                        location = info.strCountry;
                    } else {
                        location += ", " + info.strCountry;
                    }
                }
            } else {
                if (!noCountry) {
                    location = info.strCountry;
                }
                if (!noCity) {
                    if (noCountry) {
                        location = info.strCity;
                    } else {
                        location += ", " + info.strCity;
                    }
                }
            }
        }

        return location;
    }

    /**
     * 通过地理坐标获得城市国别信息
     */
    public static boolean fillLocationInfo(Context context, LocationInfo lInfo) {
        boolean bIsOK = false;
        if (context != null) {
            if (lInfo == null) {
                return bIsOK;
            }

            // Only the first geocoder result is requested and used. A null context, null record,
            // empty result list or IOException all return false and leave the record as it was.
            Geocoder gc = new Geocoder(context);
            try {
                List<Address> addresses = gc.getFromLocation(lInfo.fLatitude, lInfo.fLongitude, 1);

                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);

                    String countryCode = address.getCountryCode();
                    String areaCode = null;
                    // The area code comes from looking up the ISO country code in the country
                    // table. It stays empty when that country is not found.
                    Country tbCountry = CoreHolder.getOrCreate().getSystemModule().findCountry(countryCode);
                    if (tbCountry != null) {
                        areaCode = tbCountry.zoneCode;
                    }

                    // 地点所在的国家名
                    String countryName = address.getCountryName();
                    // 地点所在的省名
                    String adminArea = address.getAdminArea();//获取：省，直辖市，
                    // 地点所在的市区名
                    String city = address.getLocality();//获取：市或县
                    // 村或镇
                    String subLocality = address.getSubLocality();// 获取县，镇

                    // Each text field is set to "" instead of null, so later isEmpty checks treat
                    // both cases the same. The feature name below is copied as it is and may be
                    // null.
                    lInfo.strAreaCode = TextUtils.isEmpty(areaCode) ? "" : areaCode;

                    lInfo.strCountryCode = TextUtils.isEmpty(countryCode) ? "" : countryCode;
                    lInfo.strCountry = TextUtils.isEmpty(countryName) ? "" : countryName;
                    lInfo.strProvince = TextUtils.isEmpty(adminArea) ? "" : adminArea;

                    lInfo.strCity = TextUtils.isEmpty(city) ? "" : city;
                    lInfo.strSubLocality = TextUtils.isEmpty(subLocality) ? "" : subLocality;
                    // 详细地址
                    lInfo.strAddress = address.getFeatureName();

                    LogUtils.error("LocationUtil", "Country: " + countryName + " city: " + city);
                    bIsOK = true;
                } else {
                    LogUtils.error("LocationUtil", "get address by geocoder failed!");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return bIsOK;
    }

}
