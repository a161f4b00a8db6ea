/*
 * Plain holder; eight longs start at 0 and five Strings at null, while the three name wrappers
 * exist from construction with null pcBuff. Nothing here derives iShutUpSeconds from iShutUpTime.
 */
package com.syvitia.android.im.core.model;

public class SimpleChatRoomMember {
    public long iFlag;
    public long iJoinTime;
    public long iModType;
    public long iSex;
    public long iShutUpSeconds;
    public long iShutUpTime;
    public long iStatus;
    public long iTitleType;
    public String pcBigHeadImgUrl;
    public String pcGroupBigHeadImgUrl;
    public String pcGroupSmallHeadImgUrl;
    public String pcSmallHeadImgUrl;
    public String pcTitleInfo;
    public SKBuiltinString_t tDisplayName = new SKBuiltinString_t();
    public SKBuiltinString_t tNickName = new SKBuiltinString_t();
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
