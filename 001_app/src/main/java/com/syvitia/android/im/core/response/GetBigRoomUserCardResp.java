package com.syvitia.android.im.core.response;

/**
 * User card in a room: guest flag, two identify flags, ban time, uin, nickname, and big and small
 * head image URLs.
 */
public class GetBigRoomUserCardResp extends Response {
    public long iIsGuest;
    public long iMyIdentifyFlag;
    public long iUserBannedTime;
    public long iUserIdentifyFlag;
    public long iUserUin;
    public String pcUserBigHeadImgUrl;
    public String pcUserNickName;
    public String pcUserSmallHeadImgUrl;
}
