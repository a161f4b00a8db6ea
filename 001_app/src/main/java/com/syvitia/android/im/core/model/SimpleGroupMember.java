/*
 * Plain holder; four longs start at 0 and four Strings at null, while tBirthday and both name
 * wrappers are built at construction and so are non-null.
 */
package com.syvitia.android.im.core.model;

public class SimpleGroupMember {
    public long iFlag;
    public long iJoinTime;
    public long iModType;
    public long iSex;
    public String pcBigHeadImgUrl;
    public String pcCity;
    public String pcDisPlayName;
    public String pcSmallImgUrl;
    public Birthday tBirthday = new Birthday();
    public SKBuiltinString_t tNickName = new SKBuiltinString_t();
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
