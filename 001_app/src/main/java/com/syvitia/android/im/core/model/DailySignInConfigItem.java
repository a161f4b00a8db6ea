/*
 * Configures the gift given for one sign-in index: type, id, amount, images, name and description.
 */
package com.syvitia.android.im.core.model;

public class DailySignInConfigItem {
    public long iIndex;
    public int iGiftType;
    public int iGiftId;
    public int iGiftNum;
    public String pcGiftUrl;
    public String pcGiftSmallUrl;
    public String pcGiftName;
    public String pcGiftDesc;

}
