/*
 * Declares what a nearby-location presenter offers and the callback through which it returns
 * results. The four loading operations return nothing and deliver their outcome later through
 * NearLocationCallback.
 */
package app.map.nearby.task;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.model.NearLocationData;
import com.syvitia.im.core.module.system.model.LocationInfo;

import app.lifecycle.delegate.ActivityDelegate;

public interface NearLocationApi extends ActivityDelegate {

    /**
     * In the presenter, this returns the data source's static map URL for the given coordinates,
     * column and row.
     */
    String buildSearchKey(double lat, double lon, int column, int row);

    void loadAddressForInfo(LocationInfo info);

    /**
     * 根据 经纬度，解析地址位置信息
     * @param info 未查到地址时用于格式化地址
     */
    void resolveAddress(double lat, double lon, LocationInfo info);

    /**
     * Results arrive through onKeywordLoaded; the presenter gives the first argument to the task
     * as its keyword and the fourth as its param.
     */
    void searchLocations(String nextPageToken, int radius, String keyword, String testLocation);

    void loadNearbyLocations(String nextPageToken, int radius, String keyword, NearLocationBean from);

    interface NearLocationCallback {
        /**
         * 附近地点加载完成
         */
        void onNearbyLoaded(NearLocationData data, int radius);

        /**
         * 加载地址完成
         */
        void onAddressLoaded(String address);

        /**
         * 经纬度解析地址完成
         */
        void onLatLngAddressResolved(double lat, double lon, String address);

        /**
         * Delivers text-search results with the radius actually used, which may be four times the
         * requested one.
         */
        void onKeywordLoaded(NearLocationData data, int radius, String keyword);
    }
}
