/*
 * Plain holder with no methods. Its twenty-one longs start at 0 and isAddGame at false. The five
 * Strings and ptPlayerCardItemList start null, while the three SKBuiltinString_t wrappers are
 * built at construction with a null pcBuff.
 */
package com.syvitia.android.im.core.model;

public class UserGameInfo {
    public long iFlag;
    public long iFollowNum;
    public long iGBCMeldeLorCount;
    public long iGameBeloneId;
    public long iGroupCount;
    public long iId;
    public long iInformationCount;
    public long iIsBindGame;
    public long iJoinTime;
    public long iLiveRoomCount;
    public long iPlatform;
    public long iPlayerCardCreateTime;
    /**
     * Nothing here keeps this count equal to the length of ptPlayerCardItemList, which starts
     * null.
     */
    public long iPlayerCardItemCount;
    public long iPlayerCardLikeCount;
    public long iPlayerCardLikeFlag;
    public long iPlayerCardStatus;
    public long iPlayerCardType;
    public long iPlayerCount;
    public long iSnsAddCount;
    public long iSnsCount;
    public long iTagSnsCount;
    /**
     * A boolean, unlike the long i-prefixed flags beside it, so it starts false rather than 0.
     */
    public boolean isAddGame;
    public String llPlayerCardId;
    public String llTagId;
    public String pcGameBanner;
    public String pcGamePkgId;
    public String pcPlayerCardScreenshotUrl;
    public PlayerCardItemInfo[] ptPlayerCardItemList;
    public SKBuiltinString_t tGameName = new SKBuiltinString_t();
    public SKBuiltinString_t tGameSmallHeadImgUrl = new SKBuiltinString_t();
    public SKBuiltinString_t tTagJson = new SKBuiltinString_t();
}
