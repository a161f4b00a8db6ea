/*
 * Plain data holder; tGiftContent, like every String here, has no initializer and stays null until
 * something sets it.
 */
package com.syvitia.android.im.core.model;

public class MeltaVikReceiveRecord {
    public String llMeldeLorId;
    public long iReceiveTime;
    public String pcMeldeLorName;
    public String pcIntroduce;
    public String pcIcon;
    public GiftInfo tGiftContent;
    public String pcExchangeAddr;
    public long iPointsSpent;
    public long iGameBelongId;
    public String pcGamePkgId;
    public long iCommodityId;
}
