/*
 * Two Strings that start null and two longs that start at 0.
 */
package com.syvitia.android.im.core.model;

public class PlayerCardItemInfo {
    public String pcItemValue;
    public String pcItemName;
    public long iItemType;
    public long iWordLimit;
}
