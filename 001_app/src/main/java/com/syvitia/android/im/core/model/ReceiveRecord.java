/*
 * Two longs, four Strings null until set, and tGiftInfo, whose GiftInfo is created at construction
 * so it never starts null.
 */
package com.syvitia.android.im.core.model;

public class ReceiveRecord {
    public long iPublicLeftTime;
    public long iReceiveTime;
    public String pcGroupSmallHeadImgUrl;
    public String pcNickName;
    public String pcSmallHeadImgUrl;
    public String pcUserName;
    public GiftInfo tGiftInfo = new GiftInfo();
}
