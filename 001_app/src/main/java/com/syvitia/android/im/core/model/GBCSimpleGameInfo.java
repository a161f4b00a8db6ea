/*
 * Holds one game's summary with its packages in ptGamePkgList, which starts null until assigned.
 */
package com.syvitia.android.im.core.model;

public class GBCSimpleGameInfo {
    public long iGameId;
    public long iMeldeLorAvailableCount;
    public long iMeldeLorCount;
    public String pcGameName;
    public String pcGameSmallImg;
    public GBCGamePkgInfo[] ptGamePkgList;
}
