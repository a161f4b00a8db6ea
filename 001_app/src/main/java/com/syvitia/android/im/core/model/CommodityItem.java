/*
 * Public-field holder of four longs, a float and two strings; the numbers start at zero and the
 * strings at null.
 */
package com.syvitia.android.im.core.model;

public class CommodityItem {

    public long iCommodityId;

    public long iFaceType;

    public long iDiscountPoints;

    public long iPointPrice;

    public float fDiscount;

    public String pcBriefImg;

    public String pcName;

    public CommodityItem() {
    }
}
