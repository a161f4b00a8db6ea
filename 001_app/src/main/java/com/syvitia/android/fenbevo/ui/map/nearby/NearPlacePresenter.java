/*
 * Declares the contract between a map screen and its presenter: the presenter builds static-map
 * URLs, turns coordinates or a location record into address text, and runs nearby and keyword
 * place searches. It hands each result back through the nested view callbacks. The search
 * callbacks also receive the radius that was finally searched.
 */
package com.syvitia.android.fenbevo.ui.map.nearby;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.model.NearLocationData;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.system.model.LocationInfo;

public interface NearPlacePresenter extends ActivityPresenter {

    String getStaticMapUrl(double lat, double lng, int plantform, int maptype);

    void resolveLocationText(final LocationInfo locationInfo);

    void resolveAddress(double lat, double lng, final LocationInfo locationInfo);

    void searchNearby(String myAddress, int radius, String appKey, NearLocationBean nearLocationBean);

    void textSearch(String checkAddress, int radius, String appKey, String strKeyword);

    interface NearPlaceView {

        void showAddressText(String address);

        void showAddress(double lat,double lng, String address);

        /**
         * The radius passed here can differ from the radius requested in searchNearby, because the
         * implementation may widen the search.
         */
        void showNearbyPlaces(NearLocationData response, int radius);

        void showTextSearchResults(NearLocationData response, int radius, String text);
    }
}
