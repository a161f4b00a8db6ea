/*
 * Declares the location lookups a map screen can request, plus the NearPlaceListener callbacks
 * through which their results return. It extends LifecycleListener.
 */
package com.syvitia.android.fenbevo.ui.map.location;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.model.NearLocationData;
import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.im.core.module.system.model.LocationInfo;

public interface MapLocationView extends LifecycleListener {

    String getAddress(double lat, double lng, int radius, int nUseType);

    void searchNearby(String region, int radius, String keyword, final NearLocationBean nearLocationBean);

    void searchNearbyByKeyword(String region, int radius, String keyword, String pagetoken);

    void resolveAddress(double lat, double lng, LocationInfo locationInfo);

    void resolveLocationAddress(LocationInfo locationInfo);

    interface NearPlaceListener {
        /**
         * 经纬度坐标
         */
        void onAddressResolved(double lat, double lng, String address);

        /**
         * The radius is the one actually searched. In MapLocationPresenter, this can be four times
         * the requested radius after an empty, keyword-less search.
         */
        void onNearbyLoaded(NearLocationData data, int radius);

        /**
         * pageToken is passed back alongside the results of a keyword search.
         */
        void onKeywordSearchLoaded(NearLocationData data, int radius, String pageToken);

        void onLocationAddressResolved(String address);
    }
}
