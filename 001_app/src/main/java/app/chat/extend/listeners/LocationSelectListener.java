/*
 * Receives events from the nearby-location picker and mirrors them onto the share screen: the
 * chosen place's latitude, longitude and name are written into the activity, and the title-bar
 * share button is enabled or disabled to match. A search start disables it, and a count change
 * re-enables it only if a name was already stored.
 */
package app.chat.extend.listeners;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.ui.chat.extend.ShareLocationActivity;
import com.syvitia.android.fenbevo.ui.map.SelectNearLocationFragment;

public class LocationSelectListener implements SelectNearLocationFragment.LocationSelectListener {

    public final ShareLocationActivity activity;

    public LocationSelectListener(ShareLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int total) {
        // enable share item when a location name is already set
        if (!TextUtils.isEmpty(ShareLocationActivity.getLocationName(activity))) {
            activity.setTitleRightEnable(true);
        }
    }

    @Override
    public void onSearchStarted() {
        // disable share item when search starts
        activity.setTitleRightEnable(false);
    }

    @Override
    public void onLocationSelected(NearLocationBean location, boolean refreshMap) {
        // A null selection is ignored, so the stored location and the button state stay as they
        // were.
        if (location == null) {
            return;
        }
        ShareLocationActivity.setLatitude(activity, location.latitude);
        ShareLocationActivity.setLongitude(activity, location.longitude);
        ShareLocationActivity.setLocationName(activity, location.name);

        // enable share item when location has been selected
        activity.setTitleRightEnable(true);
    }
}
