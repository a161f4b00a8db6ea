package com.syvitia.android.im.core.request;

/**
 * Group lookup payload with a group number plus latitude and longitude doubles.
 */
public class SearchGroupByNumRequest extends Request {
    public double dLatitude;
    public double dLongitude;
    public long iNumber;
}
