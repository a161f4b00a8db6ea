/*
 * Stand-in for Google Play services' LocationRequest: holds the request settings a caller sets.
 */
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval;
    private long fastestInterval;
    private int numUpdates = Integer.MAX_VALUE;
    private int priority;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    /**
     * This stub makes no check, unlike Play services, which rejects a count of zero or less.
     */
    public LocationRequest setNumUpdates(int count) {
        numUpdates = count;
        return this;
    }

    public LocationRequest setPriority(int value) {
        priority = value;
        return this;
    }
}
