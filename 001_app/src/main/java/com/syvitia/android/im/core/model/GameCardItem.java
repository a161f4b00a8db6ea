/*
 * Describes one game card as public fields; iFlag and iStatus are int while the id and count are
 * long.
 */
package com.syvitia.android.im.core.model;

public class GameCardItem {
    public long iCardId;
    public long iCount;
    public int iFlag;
    public int iStatus;
    public String pcCardBgImg;
    public String pcCardBigImg;
    public String pcCardIcon;
    public String pcCardImg;
    public String pcCardName;
    public String pcSource;
}
