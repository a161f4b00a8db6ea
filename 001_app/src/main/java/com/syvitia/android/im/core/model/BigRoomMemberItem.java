/*
 * Public-field data holder of three SKBuiltinString_t fields, two strings and five long values,
 * with no logic beyond the constructor.
 */
package com.syvitia.android.im.core.model;

public class BigRoomMemberItem {

    public SKBuiltinString_t tDisplayName;

    public SKBuiltinString_t tNickName;

    public SKBuiltinString_t tUserName;

    public long iJoinTime;

    public long iModType;

    public String pcBigHeadImgUrl;

    public String pcSmallHeadImgUrl;

    public long iFlag;

    public long iStatus;

    public long iOffLine;

    public BigRoomMemberItem() {
        // The three wrappers are created here so callers can fill them without a null check; the
        // two URL strings still start null and the longs at 0.
        tDisplayName = new SKBuiltinString_t();
        tNickName = new SKBuiltinString_t();
        tUserName = new SKBuiltinString_t();
    }
}
