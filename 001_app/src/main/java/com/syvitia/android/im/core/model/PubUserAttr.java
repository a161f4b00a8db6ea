/*
 * Plain holder; iDeleteFlag is an int while the other numbers are longs, ptAttrList starts null,
 * and tGongLveSDKParams is created at construction.
 */
package com.syvitia.android.im.core.model;

public class PubUserAttr {
    public int iDeleteFlag;
    public long iDisabled;
    public long iFlags;
    public long iGameBelongId;
    public long iPubUserType;
    public String pcBGImgUrl;
    public String pcBigHeadImgUrl;
    public String pcMenu;
    public String pcSmallHeadImgUrl;
    public String pcUserName;
    public PubUserAttrByLang[] ptAttrList;
    public SKBuiltinString_t tGongLveSDKParams = new SKBuiltinString_t();
}
