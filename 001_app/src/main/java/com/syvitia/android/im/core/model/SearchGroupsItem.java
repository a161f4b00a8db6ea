/*
 * Four longs starting at 0, four Strings starting null, and a MedalsInfo built at construction.
 */
package com.syvitia.android.im.core.model;

public class SearchGroupsItem {
    public long iGroupId;
    public long iHaveJoin;
    public long iMemberCount;
    public long iNeedVerify;
    public String pcBigImgUrl;
    public String pcRoomName;
    public String pcSmallImgUrl;
    public String pcTopic;
    public MedalsInfo tMedals = new MedalsInfo();
}
