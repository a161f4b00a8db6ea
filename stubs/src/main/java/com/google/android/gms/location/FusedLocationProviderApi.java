/*
 * Stand-in for Google Play services' fused location provider. Without Play services the client
 * never connects, so there is no fused location: the last location is null and updates are not
 * delivered; callers fall back to the system LocationManager.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    public Location getLastLocation(GoogleApiClient client) {
        return null;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected");
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
    }
}
