/*
 * Plain data holder with no methods: ten longs start at 0 and eleven Strings at null. tBirthday
 * and the seven SKBuiltinString_t fields are created at construction, each wrapper with a null
 * pcBuff until filled.
 */
package com.syvitia.android.im.core.model;

public class NewModContact {
    public long iAddTime;
    public long iBitMask;
    public long iBitVal;
    public long iCardAlbumCount;
    public long iCardCount;
    public long iContactType;
    public long iIdentityFlag;
    public long iSex;
    public long iSource;
    public long iTopGamer;
    /**
     * A String here but a long in ModUserInfo, so values copied between the two must be parsed or
     * formatted.
     */
    public String llFBUserID;
    public String pcBigImgUrl;
    public String pcCity;
    public String pcCountry;
    public String pcCoverImgUrl;
    public String pcHeadImgFrameImg;
    public String pcLiveNotice;
    public String pcProvince;
    public String pcSignature;
    public String pcSmallImgUrl;
    /**
     * A bare String, whereas ModUserInfo holds tVKUid in an SKBuiltinString_t wrapper.
     */
    public String pcVKUid;
    public Birthday tBirthday = new Birthday();
    public SKBuiltinString_t tLinkId = new SKBuiltinString_t();
    public SKBuiltinString_t tNickName = new SKBuiltinString_t();
    public SKBuiltinString_t tQuanPin = new SKBuiltinString_t();
    public SKBuiltinString_t tRemark = new SKBuiltinString_t();
    public SKBuiltinString_t tRemarkPYInitial = new SKBuiltinString_t();
    public SKBuiltinString_t tTopGamerSignature = new SKBuiltinString_t();
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
