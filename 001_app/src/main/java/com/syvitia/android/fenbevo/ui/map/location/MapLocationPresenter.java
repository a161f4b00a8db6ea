/*
 * Runs reverse-geocoding and nearby-place searches through one MapUrlBuilder and reports each
 * result to the NearPlaceListener given to the constructor. getAddress is the only direct call and
 * forwards straight to the builder; the other methods wrap their lookup in a SimpleTask handed to
 * g.a. In each task, doInBackground builds the value and onPostExecute passes it to the listener.
 * Address lookups prefer the builder's strAddress and fall back to LocationTextUtil text. Nearby
 * searches with an empty keyword retry once at four times the radius when the first search finds
 * nothing.
 */
package com.syvitia.android.fenbevo.ui.map.location;

import android.content.Context;
import android.text.TextUtils;

import bolts.g;

import com.google.android.gms.maps.model.LatLng;
import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.model.NearLocationData;
import com.syvitia.android.fenbevo.ui.base.BasePresenter;
import com.syvitia.android.fenbevo.ui.map.MapUrlBuilder;
import com.syvitia.im.core.download.LocationTextUtil;
import com.syvitia.im.core.module.system.model.LocationInfo;
import com.syvitia.im.core.thread.SimpleTask;

public final class MapLocationPresenter extends BasePresenter implements MapLocationView {

    /**
     * One builder instance is shared by every task this presenter starts.
     */
    MapUrlBuilder searcher = new MapUrlBuilder();
    /**
     * May be null; every onPostExecute checks it first, so with no listener the results are
     * dropped.
     */
    MapLocationView.NearPlaceListener callback;

    public MapLocationPresenter(MapLocationView.NearPlaceListener callback) {
        this.callback = callback;
    }

    @Override
    public final String getAddress(double lat, double lng, int radius, int nUseType) {
        return searcher.getAddress(lat, lng, radius, nUseType);
    }

    @Override
    public final void resolveLocationAddress(LocationInfo lastLocation) {
        // A null location returns before any task is created, so onLocationAddressResolved is not
        // called for it.
        if (lastLocation == null) {
            return;
        }
        // The context is read here, outside the task, and is used only by the LocationTextUtil
        // fallback.
        final Context context = getContext();
        g.a(new SimpleTask(lastLocation) {

            @Override
            protected Object doInBackground(Object object) {
                LocationInfo locationInfo = (LocationInfo) object;
                if(locationInfo == null){
                    return null;
                }
                LocationInfo locationBean = searcher.queryLocation(locationInfo.fLatitude, locationInfo.fLongitude);
                String address = null;
                // A null or empty strAddress from the query falls back to
                // LocationTextUtil.getAddress, built from the original location rather than the
                // query result.
                if (!TextUtils.isEmpty(locationBean.strAddress)) {
                    address = locationBean.strAddress;
                } else {
                    address = LocationTextUtil.getAddress(context, locationInfo);
                }
                return address;
            }

            @Override
            protected void onPostExecute(Object object) {
                String address = (String) object;
                if (callback != null) {
                    callback.onLocationAddressResolved(address);
                }
            }


        });
    }

    @Override
    public void resolveAddress(double lat, double lng, final LocationInfo locationInfo) {
        // Final so that onPostExecute reports the same coordinates that were queried, whatever the
        // lookup returns.
        final LatLng latLng = new LatLng(lat, lng);
        final Context context = getContext();
        g.a(new SimpleTask(latLng) {

            @Override
            protected Object doInBackground(Object object) {
                LatLng latLng = (LatLng) object;
                LocationInfo locationBean = searcher.queryLocation(latLng.latitude, latLng.longitude);
                String address = null;
                if (!TextUtils.isEmpty(locationBean.strAddress)) {
                    address = locationBean.strAddress;
                } else {
                    // With no LocationInfo to fall back on, the address becomes an empty string,
                    // so the listener receives "" instead of null.
                    if (locationInfo != null) {
                        address = LocationTextUtil.getDisplayAddress(context, locationInfo);
                    } else {
                        address = "";
                    }

                }
                return address;
            }

            @Override
            protected void onPostExecute(Object object) {
                String address = (String) object;
                if (callback != null) {
                    callback.onAddressResolved(latLng.latitude, latLng.longitude, address);
                }

            }


        });
    }

    @Override
    public final void searchNearby(String region, int radius, String keyword, NearLocationBean nearLocationBean) {
        g.a(new SimpleTask(nearLocationBean) {
            // Set in doInBackground and read in onPostExecute, so the listener learns the radius
            // actually searched rather than the requested one.
            private int searchRadius = 0;

            @Override
            protected Object doInBackground(Object object) {
                NearLocationBean nearLocationBean = (NearLocationBean) object;
                // 当前的区域搜索周边数量为0, 挂大找附近的排序
                searchRadius = radius;
                NearLocationData locationBean = searcher.searchNearby(region, searchRadius, keyword, nearLocationBean);
                // The widened search runs only for an empty result with no keyword. For example,
                // radius 500 with no matches searches again at 2000, and 2000 is reported even if
                // that search is empty too. With a keyword, an empty result is returned at the
                // original radius.
                if (locationBean.list.size() == 0 && TextUtils.isEmpty(keyword)) {
                    searchRadius *= 4; //当未查询到附近地点时，查询范围扩大到4倍
                    locationBean = searcher.searchNearby(region, searchRadius, keyword, nearLocationBean);
                }
                return locationBean;
            }

            @Override
            protected void onPostExecute(Object object) {
                NearLocationData nearLocationBean = (NearLocationData) object;
                if (callback != null) {
                    callback.onNearbyLoaded(nearLocationBean, searchRadius);
                }
            }


        });
    }

    @Override
    public final void searchNearbyByKeyword(String region, int radius, String keyword, String pagetoken) {
        g.a(new SimpleTask(pagetoken) {
            private int searchRadius = 0;

            @Override
            protected Object doInBackground(Object object) {
                String pagetoken = (String) object;

                 // 当前的区域搜索周边数量为0, 挂大找附近的排序

                searchRadius = radius;
                // The first query passes radius directly; searchRadius holds the same value at
                // this point.
                NearLocationData locationBean = searcher.searchNearbyByKeyword(region, radius, keyword, pagetoken);
                if (locationBean.list.size() == 0 && TextUtils.isEmpty(keyword)) {
                    // As in searchNearby, one widened retry for an empty keyword. For example,
                    // 1000 becomes 4000, and the same page token is reused.
                    searchRadius *= 4; //当未查询到附近地点时，查询范围扩大到4倍
                    locationBean = searcher.searchNearbyByKeyword(region,searchRadius,keyword,pagetoken);
                }
                return locationBean;


            }

            @Override
            protected void onPostExecute(Object object) {
                NearLocationData nearLocationBean = (NearLocationData) object;
                if (callback != null) {
                    callback.onKeywordSearchLoaded(nearLocationBean, searchRadius, (String) param);
                }
            }


        });
    }

}
