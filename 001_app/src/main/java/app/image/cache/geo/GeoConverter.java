/*
 * Shifts latitude/longitude coordinates by the well-known WGS-84 to GCJ-02 offset, using the
 * Krasovsky 1940 ellipsoid constants. convertToGcj returns a point unchanged when it lies outside
 * a rectangular bounding box. Inside the box, transformLat and transformLng compute offsets in
 * metres from the point's distance to 105°E, 35°N. These offsets are converted to degrees with the
 * local radii of curvature and added to the input.
 */
package app.image.cache.geo;

/**
 * 经纬度坐标偏移转换
 */
public class GeoConverter {
    /**
     * Krasovsky 1940克拉索夫斯基椭球参数
     */
    private static final double a = 6378245.0;

    /**
     * 偏心率平方 f=1/298.3 Ee^2=2f-f^2
     */
    private static final double ee = 0.00669342162296594323;

    /**
     * The check uses a plain latitude/longitude rectangle, not a border. Note that it takes (lat,
     * lng), while the transform methods take (lng, lat).
     */
    public static boolean isOutOfChina(double lat, double lng) {
        // 纬度0.8293~55.8271,经度72.004~137.8347
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    public static double transformLat(double lng, double lat) {
        double ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math
                .abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * Math.PI) + 40.0 * Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * Math.PI) + 320 * Math.sin(lat * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLng(double lng, double lat) {
        double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lng * Math.PI) + 40.0 * Math.sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lng / 12.0 * Math.PI) + 300.0 * Math.sin(lng / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    public static GeoPoint convertToGcj(double lat, double lng) {
        GeoPoint point = new GeoPoint();
        double x = lng, y = lat;
        if (isOutOfChina(lat, lng)) {
            // 范围外的坐标直接返回
            point.setLat(lat);
            point.setLng(lng);
            return point;
        }
        // Both transforms receive the point relative to 105°E, 35°N, in (lng, lat) order.
        double dLat = transformLat(x - 105.0, y - 35.0);
        double dLng = transformLng(x - 105.0, y - 35.0);
        double radLat = y / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        // magic is 1 - e²·sin²φ. a(1-e²)/magic^1.5 is the meridian radius and a/√magic the prime
        // vertical radius, which is scaled by cos φ for longitude. Dividing metres by radius·π/180
        // yields degrees.
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        double mgLat = y + dLat;
        double mgLng = x + dLng;
        point.setLat(mgLat);
        point.setLng(mgLng);
        return point;
    }
}
