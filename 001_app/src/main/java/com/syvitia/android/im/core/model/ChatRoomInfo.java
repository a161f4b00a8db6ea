/*
 * Extends SimpleChatRoomInfo with a chat room's full settings, game link, images and counters. The
 * constructor allocates only the title list and medals objects, so all String fields stay null
 * until filled.
 */
package com.syvitia.android.im.core.model;

public class ChatRoomInfo extends SimpleChatRoomInfo {
    public long iChatRoomId;
    public String pcChatRoomName;
    public String pcOwnerUserName;
    public long iMaxMemberCount;
    public long iRoomType;
    public long iMaxAdminCount;
    public TitleList tMemberTitle;
    public long iUpdateTime;
    public long iVerifyFlag;
    public String pcBigHeadImgUrl;
    public String pcSmallHeadImgUrl;
    public String pcGameName;
    public String pcGameBigHeadImgUrl;
    public String pcGameSmallHeadImgUrl;
    public String pcGameId;
    public long iGameLogicId;
    public long iParentRoomId;
    public long iAdminChannelRoomId;
    public String pcIntroduce;
    public String pcBigBgImgUrl;
    public String pcSmallBgImgUrl;
    public long iStatus;
    public long iMemberMaxSeq;
    public long iCreateTime;
    public MedalsInfo tMedals;

    public ChatRoomInfo() {
        this.tMemberTitle = new TitleList();
        this.tMedals = new MedalsInfo();
    }
    /**
     * This field and the next are declared after the constructor but get the same zero default as
     * the fields above, so their placement has no effect on construction.
     */
    public long iGameBelongId;
    public long iMemberCount;
}
