/*
 * Records one sign-in index with its gift and the int sign-in time.
 */
package com.syvitia.android.im.core.model;

public class DailySignInItem {
    public long iIndex;
    public int iGiftType;
    public int iGiftId;
    public int iGiftNum;
    public int iSignInTime;
    public String pcGiftUrl;
    public String pcGiftName;
}
