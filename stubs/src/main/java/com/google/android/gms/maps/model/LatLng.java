package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' LatLng (the served maps library is built on androidx, which
 * this support-library app can't host): a point in degrees, latitude held to -90..90 and
 * longitude wrapped into -180..180.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        if (-180.0 <= longitude && longitude < 180.0) {
            this.longitude = longitude;
        } else {
            this.longitude = ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        }
    }
}
