package com.syvitia.android.fenbevo.utils.geo;

public final class GeoPoint {
    public double lat;
    public double lng;

    @Override
    public final boolean equals(Object other) {
        boolean equal = false;
        if (other instanceof GeoPoint) {
            GeoPoint point = (GeoPoint)other;
            if(point.lng == this.lng && point.lat == this.lat) {
                equal = true;
            }

        }

        return equal;
    }

    @Override
    public final String toString() {
        return "Point [lat=" + this.lat + ", lng=" + this.lng + "]";
    }
}
