/*
 * Runs geocoding and place-search requests through a GoogleMapsLocator off the calling thread,
 * then delivers each result to the NearPlaceView given at construction. Each public method builds
 * a ResultTask whose doInBackground calls the locator and whose onPostResult forwards the result
 * to the view, skipping delivery when the view is null. The two search methods retry once with
 * four times the radius when the first pass finds nothing and no app key was supplied. The radius
 * actually used is kept on the task so the view is told the real search radius.
 */
package com.syvitia.android.fenbevo.ui.map.nearby;

import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import com.google.android.gms.maps.model.LatLng;
import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.model.NearLocationData;
import com.syvitia.android.fenbevo.ui.map.GoogleMapsLocator;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.module.system.model.LocationInfo;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.LocationUtil;

public final class NearPlacePresenterImpl extends PresenterDelegate implements NearPlacePresenter {

    /**
     * One locator instance is shared by every task this presenter starts, so concurrent tasks call
     * into it at the same time.
     */
    GoogleMapsLocator locator = new GoogleMapsLocator();

    /**
     * Checked for null before every delivery, so it can be cleared to stop callbacks reaching the
     * screen.
     */
    NearPlaceView view;

    public NearPlacePresenterImpl(NearPlaceView view) {
        this.view = view;
    }

    @Override
    public final String getStaticMapUrl(double lat, double lng, int plantform, int maptype) {
        return locator.getStaticMapUrl(lat, lng, plantform, maptype);
    }

    @Override
    public final void resolveLocationText(final LocationInfo locationInfo) {
        // A null location starts no task, and the view gets no callback at all.
        if (locationInfo == null) {
            return;
        }
        final Context context = getAppContext();
        // The location record is handed to the task as its parameter and read back in
        // doInBackground instead of being captured.
        Task.callInBackground(new ResultTask(locationInfo) {
            @Override
            protected Object doInBackground(Object param) {
                LocationInfo loc = (LocationInfo) param;
                if (loc == null) {
                    return null;
                }

                String text = null;

                // resolve location data
                LocationInfo locationInfo = locator.getLocationInfo(loc.fLatitude, loc.fLongitude);
                // A geocoded address wins. When it is empty or null, the text is built locally
                // from the original record, so the view still receives something.
                if (!TextUtils.isEmpty(locationInfo.strAddress)) {
                    text = locationInfo.strAddress;
                } else {
                    // This uses the caller's record (loc), not the geocoder's result, which is
                    // shadowed under the same name as the method argument.
                    text = LocationUtil.getFullAddressText(context, loc);
                }

                return text;
            }
            @Override
            protected void onPostResult(Object result) {
                final String address = (String) result;
                if (view != null) {
                    view.showAddressText(address);
                }
            }
        });
    }

    @Override
    public final void resolveAddress(double lat, double lng, final LocationInfo locationInfo) {
        final LatLng latLng = new LatLng(lat, lng);
        final Context context = getAppContext();
        // The LatLng is both the task parameter and a captured final, so onPostResult reports the
        // exact coordinates that were looked up.
        Task.callInBackground(new ResultTask(latLng) {

            @Override
            protected Object doInBackground(Object param) {
                LatLng point = (LatLng) param;
                LocationInfo infoRs = locator.getLocationInfo(point.latitude, point.longitude);
                String address;
                // Fallback order: first the geocoded address, then text built from the optional
                // locationInfo, and finally an empty string, so the view never receives null from
                // this path.
                if (!TextUtils.isEmpty(infoRs.strAddress)) {
                    address = infoRs.strAddress;
                } else if (locationInfo != null) {
                    address = LocationUtil.getLocationText(context, locationInfo);
                } else {
                    address = "";
                }
                return address;
            }

            @Override
            protected void onPostResult(Object result) {
                final String address = (String) result;
                if (view != null) {
                    // The view receives the requested coordinates, not any coordinates returned by
                    // the geocoder.
                    view.showAddress(latLng.latitude, latLng.longitude, address);
                }
            }
        });
    }

    @Override
    public final void searchNearby(String myAddress, int radius, String appKey, NearLocationBean nearLocationBean) {
        Task.callInBackground(new ResultTask(nearLocationBean) {
            // Written in doInBackground and read in onPostResult, so the view learns whether the
            // widened radius was used.
            private int currentRadius;
            @Override
            protected Object doInBackground(Object param) {
                NearLocationBean nearLocationBean = (NearLocationBean) param;
                currentRadius = radius;
                NearLocationData nearLocationData = locator.searchNearby(myAddress, currentRadius, appKey, nearLocationBean);
                // The retry happens only when the first result list is empty and appKey is null or
                // empty. For example, radius 500 with no key and no hits searches again at 2000,
                // and the view is told 2000.
                if (nearLocationData.list.size() == 0 && TextUtils.isEmpty(appKey)) {
                    currentRadius = radius * 4;
                    nearLocationData = locator.searchNearby(myAddress, currentRadius, appKey, nearLocationBean);
                }
                return nearLocationData;
            }

            @Override
            protected void onPostResult(Object result) {
                final NearLocationData nearLocationData = (NearLocationData) result;
                if (view != null) {
                    view.showNearbyPlaces(nearLocationData, currentRadius);
                }
            }
        });
    }

    @Override
    public final void textSearch(String checkAddress, final int radius, String appKey, String strKeyword) {
        Task.callInBackground(new ResultTask(strKeyword) {
            // Same role as in searchNearby: it records which of the two radii produced the
            // reported data.
            private int currentRadius;

            @Override
            protected Object doInBackground(Object param) {
                String strKeyword = (String) param;
                currentRadius = radius;
                NearLocationData nearLocationData = locator.textSearch(checkAddress, currentRadius, appKey, strKeyword);
                // The same single fallback applies here. For example, radius 1000 and an empty key
                // with no matches triggers a second query at 4000.
                if (nearLocationData.list.size() == 0 && TextUtils.isEmpty(appKey)) {
                    currentRadius = radius * 4;
                    nearLocationData = locator.textSearch(checkAddress, currentRadius, appKey, strKeyword);
                }
                return nearLocationData;
            }
            @Override
            protected void onPostResult(Object result) {
                final NearLocationData nearLocationData = (NearLocationData) result;
                if (view != null) {
                    // The task's param, the keyword it was built with, is passed back so the view
                    // can label the results with the text that was searched.
                    view.showTextSearchResults(nearLocationData, currentRadius, (String) param);
                }
            }
        });
    }
}
