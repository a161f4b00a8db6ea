/*
 * Plain data holder with public mutable fields and no logic; every number except fDollarSpent is a
 * long starting at 0, and every String starts null.
 */
package com.syvitia.android.im.core.model;

public class MeltaVikGiftSimpleInfo {
    /**
     * Declared long, so it holds whole numbers only.
     */
    public long fDiscount;
    /**
     * Boxed Float, so it stays null until set, and unboxing it before then throws
     * NullPointerException.
     */
    public Float fDollarSpent;
    public long iBeTop;
    public long iDiscountPoints;
    public long iLeftMeldeLorNum;
    public long iMeldeLorStatus;
    public long iOpenTime;
    public long iPointsSpent;
    public long iReceiveFlag;
    public long iReceivedMeldeLorNum;
    public long iShelveTime;
    public long iUnShelveTime;
    public long iUserReceiveStatus;
    public String llMeldeLorId;
    public String pcCoverImgUrl;
    public String pcIcon;
    public String pcIntroduce;
    public String pcMeldeLorName;
}
