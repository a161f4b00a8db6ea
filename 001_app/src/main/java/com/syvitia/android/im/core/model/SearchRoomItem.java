/*
 * Plain holder; five longs start at 0 and six Strings at null. tMedals and the three
 * SKBuiltinString_t wrappers are built at construction, so they are non-null from the start.
 */
package com.syvitia.android.im.core.model;

public class SearchRoomItem {
    public long iMemberCount;
    public long iNeedVerify;
    public long iRoomId;
    public long iRoomType;
    public String pcBigImgUrl;
    public String pcOwnerNickName;
    public String pcOwnerUserName;
    public String pcSmallImgUrl;
    public String pcTag;
    public String pcTopic;
    public MedalsInfo tMedals = new MedalsInfo();
    public SKBuiltinString_t tPYInitial = new SKBuiltinString_t();
    public SKBuiltinString_t tQuanPin = new SKBuiltinString_t();
    public SKBuiltinString_t tRoomName = new SKBuiltinString_t();
    public long iNeedPwd;
}
