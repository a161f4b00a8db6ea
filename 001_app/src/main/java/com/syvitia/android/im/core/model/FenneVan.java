/*
 * Holds one FenneVan record as public fields: six long values and four strings, with no behaviour
 * or defaults beyond 0 and null.
 */
package com.syvitia.android.im.core.model;

public class FenneVan {
    public long iFenneVanId;
    public long iGameId;
    public long iHeartbeatTimespan;
    public long iMemberCount;
    public long iMemberFuncSwitchStatus;
    public long iMemberStatus;
    public String pcFenneVanName;
    public String pcGameCoverImg;
    public String pcGameName;
    public String pcGameSmallImg;
}
