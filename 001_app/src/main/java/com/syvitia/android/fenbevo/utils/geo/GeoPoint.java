/*
 * Mutable latitude and longitude pair with value equality and a matching hash.
 */
package com.syvitia.android.fenbevo.utils.geo;

public final class GeoPoint {
    public double lat;
    public double lng;

    @Override
    public final boolean equals(Object other) {
        boolean equal = false;
        if (other instanceof GeoPoint) {
            GeoPoint point = (GeoPoint)other;
            // Comparing with == means NaN coordinates never compare equal, even with themselves.
            if(point.lng == this.lng && point.lat == this.lat) {
                equal = true;
            }

        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Turning -0.0 into 0.0 makes points that equals treats as equal (0.0 == -0.0) hash the
        // same.
        long latBits = Double.doubleToLongBits(this.lat == 0.0 ? 0.0 : this.lat);
        long lngBits = Double.doubleToLongBits(this.lng == 0.0 ? 0.0 : this.lng);
        int result = (int)(latBits ^ (latBits >>> 32));
        return 31 * result + (int)(lngBits ^ (lngBits >>> 32));
    }

    @Override
    public final String toString() {
        return "Point [lat=" + this.lat + ", lng=" + this.lng + "]";
    }
}
