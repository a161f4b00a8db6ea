/*
 * Public-field data holder of longs, strings, four SKBuiltinString_t fields, a NameItem array and
 * one int, with no methods, so callers read and write the fields directly.
 */
package com.syvitia.android.im.core.model;

public class ModBigRoom {

    public long iRoomId;

    public SKBuiltinString_t tUserName;

    public SKBuiltinString_t tGroupName;

    public long iBitMask;

    public long iBitVal;

    public String pcSmallHeadImgUrl;

    public String pcBigHeadImgUrl;

    public String pcChatRoomOwner;

    public String pcAnnouncements;

    public long iRoomMemberCount;

    public long iChannelCount;

    public long iStatus;

    public long iCreateTime;

    public String pcSmallBgImgUrl;

    public String pcBigBgImgUrl;

    public SKBuiltinString_t tPYInitial;

    public SKBuiltinString_t tQuanPin;

    public long iJoinTime;

    public long iMemberStatus;

    public long iMemberFlag;

    public long iMemberBannedTime;

    public long iRoomType;

    public String pcGameSmallHeadImgUrl;

    public String pcGameBigHeadImgUrl;

    public String pcGameName;

    public long iGameBelong;

    public long iNeedPassWord;

    public String pcPassWord;

    public long iNotAllowJoin;

    /**
     * Left null by the constructor; iNameCount is a separate field that the class never derives
     * from this array.
     */
    public NameItem[] ptNameList;

    public long iNameCount;

    /**
     * The only int field; every other numeric field in this class is a long.
     */
    public int iContactType;

    public ModBigRoom() {
        tUserName = new SKBuiltinString_t();
        tGroupName = new SKBuiltinString_t();
        tPYInitial = new SKBuiltinString_t();
        tQuanPin = new SKBuiltinString_t();
    }
}
