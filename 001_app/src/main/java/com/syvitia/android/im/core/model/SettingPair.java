/*
 * A key and value pair of longs, both 0 until set.
 */
package com.syvitia.android.im.core.model;

public class SettingPair {
    public long iKey;
    public long iValue;
}
