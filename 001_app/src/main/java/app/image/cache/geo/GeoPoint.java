/*
 * A mutable latitude/longitude pair, starting at 0,0, that is filled in and returned by
 * GeoConverter.convertToGcj.
 */
package app.image.cache.geo;

public class GeoPoint {
    public double lat;
    public double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GeoPoint) {
            GeoPoint point = (GeoPoint) o;
            // Uses == on doubles, so a NaN coordinate never matches and 0.0 equals -0.0.
            return point.getLng() == this.lng && point.getLat() == this.lat;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // -0.0 == 0.0 is true, so -0.0 is hashed as 0.0; points that equals treats as equal thus
        // get the same hash.
        long latBits = Double.doubleToLongBits(lat == 0.0 ? 0.0 : lat);
        long lngBits = Double.doubleToLongBits(lng == 0.0 ? 0.0 : lng);
        int result = (int) (latBits ^ (latBits >>> 32));
        return 31 * result + (int) (lngBits ^ (lngBits >>> 32));
    }

    @Override
    public String toString() {
        return "Point [lat=" + lat + ", lng=" + lng + "]";
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

}
