package modules.app.client.main.ui.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.syvitia.android.fenbevo.ui.map.LocationMapActivity;

/**
 * A tap on the location map brings the camera back to the shared location, at the zoom the map
 * has.
 */
public final class LocationMapListener implements GoogleMap.OnMapClickListener {
    private final LocationMapActivity activity;

    public LocationMapListener(LocationMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.moveCamera(activity.fLatitude, activity.fLongitude, false);
    }
}
