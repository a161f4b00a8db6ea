/*
 * After location permissions are granted, makes sure the search activity has a location, asking
 * the location module only when none is stored yet; a denial is ignored.
 */
package app.map.nearby;

import app.permission.PermissionCallback;
import app.resources.strings.CoreProvider;

import com.syvitia.android.fenbevo.ui.map.SearchNearPlaceActivity;
import com.syvitia.im.core.module.system.model.LocationInfo;

public class SearchPlaceInitTask extends PermissionCallback {

    public final SearchNearPlaceActivity activity;

    public SearchPlaceInitTask(SearchNearPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        if (SearchNearPlaceActivity.getLocationInfo(activity) == null) {
            // Later fixes go to the activity's location listener; a non-null immediate return is
            // stored as "lat,lon", e.g. 31.2 and 121.5 become "31.2,121.5".
            LocationInfo info = CoreProvider.getInstance().getLocationModule().requestLocation(SearchNearPlaceActivity.getLocationListener(activity));
            if (info != null) {
                SearchNearPlaceActivity.setLocationInfo(activity, info.fLatitude + "," + info.fLongitude);
            }
        }
    }

    @Override
    public void onDenied(String permission) {
    }
}
