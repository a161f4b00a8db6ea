/*
 * Plain data holder for a chat room, with no methods. Its seventeen longs start at 0 and its
 * eleven Strings at null. tMedals, tMemberTitle and the five SKBuiltinString_t fields are created
 * at construction, so they are non-null, though each wrapper's pcBuff stays null until filled.
 */
package com.syvitia.android.im.core.model;

public class ModChatRoom {
    public long iAdminChannelRoomId;
    public long iBitMask;
    public long iBitVal;
    public long iContactType;
    public long iCreateTime;
    public long iGameBelong;
    public long iGameLogicId;
    public long iJoinTime;
    public long iMaxAdminCount;
    public long iMaxMemberCount;
    public long iMemberMaxSeq;
    public long iParentRoomId;
    public long iRoomMemberCount;
    public long iRoomType;
    public long iStatus;
    public long iUpdateTime;
    public long iVerifyFlag;
    /**
     * Held as a String rather than a long, so it starts null rather than 0.
     */
    public String llWarChannelId;
    public String pcBigBgImgUrl;
    public String pcBigHeadImgUrl;
    public String pcChatRoomOwner;
    public String pcGameBigHeadImgUrl;
    public String pcGameId;
    public String pcGameName;
    public String pcGameSmallHeadImgUrl;
    public String pcSmallBgImgUrl;
    public String pcSmallHeadImgUrl;
    public String pcWarChannelCreator;
    /**
     * Created eagerly like the other t-prefixed fields, so its iLen starts at 0 and its pcBuff
     * null.
     */
    public SKBuiltinString_t tGroupName = new SKBuiltinString_t();
    public MedalsInfo tMedals = new MedalsInfo();
    public TitleList tMemberTitle = new TitleList();
    public SKBuiltinString_t tPYInitial = new SKBuiltinString_t();
    public SKBuiltinString_t tQuanPin = new SKBuiltinString_t();
    public SKBuiltinString_t tTopic = new SKBuiltinString_t();
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
