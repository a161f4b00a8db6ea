/*
 * Handles location fixes for the nearby-place search screen. The first non-null fix is stored on
 * the activity as a "lat,lon" string, and a null fix swaps the result list for the no-data text.
 */
package app.map.nearby;

import android.view.View;

import app.game.storage.LocationModule;

import com.syvitia.android.fenbevo.ui.map.SearchNearPlaceActivity;
import com.syvitia.im.core.module.system.model.LocationInfo;

public class SearchLocationListener implements LocationModule.LocationCallback {

    public final SearchNearPlaceActivity activity;

    public SearchLocationListener(SearchNearPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLocation(LocationInfo locationInfo) {
        // Once a location is stored, later non-null fixes change nothing, so every search keeps
        // using the first one.
        if(locationInfo != null && SearchNearPlaceActivity.getLocationInfo(activity) == null) {
            SearchNearPlaceActivity.setLocationInfo(activity, locationInfo.fLatitude + "," + locationInfo.fLongitude);
        }else if (locationInfo == null) {
            SearchNearPlaceActivity.getListView(activity).setVisibility(View.GONE);
            SearchNearPlaceActivity.getNoDataText(activity).setVisibility(View.VISIBLE);
        }
        return false;
    }
}
