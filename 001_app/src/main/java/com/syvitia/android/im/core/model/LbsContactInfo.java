/*
 * Describes one contact with a distance string and a list of game ids that starts null.
 */
package com.syvitia.android.im.core.model;

public class LbsContactInfo {
    public long iIdentityFlag;
    public int iSex;
    public String pcDistance;
    public String pcNickName;
    public String pcSmallImgUrl;
    public String pcUserName;
    public long[] piGameIdList;
}
