/*
 * Receives fixes from the Google Play services location API, logs each one under the
 * LocationModule tag and passes it unchanged to module.onLocationChanged.
 */
package app.game.storage;

import android.location.Location;

import com.syvitia.util2.LogUtils;

public class GoogleLocationListener implements com.google.android.gms.location.LocationListener {

    public final LocationModule module;

    public GoogleLocationListener(LocationModule module) {
        this.module = module;
    }

    @Override
    public void onLocationChanged(Location location) {
        LogUtils.debug("LocationModule", "GoogleApi: onLocationChanged: " + location);

        module.onLocationChanged(location);
    }
}
