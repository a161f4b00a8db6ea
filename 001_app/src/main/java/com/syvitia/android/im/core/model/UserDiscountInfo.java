/*
 * fDiscount is declared long, so it holds whole numbers only; both times start at 0.
 */
package com.syvitia.android.im.core.model;

public class UserDiscountInfo {
    public long fDiscount;
    public long iBeginTime;
    public long iEndTime;
}
