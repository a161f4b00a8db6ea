/*
 * Two eagerly built name wrappers, two Strings null until set, and iFollowingUserCount, a long
 * starting at 0.
 */
package com.syvitia.android.im.core.model;

public class RecommendATNItem {
    public String pcSmallHeadImgUrl;
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
    public long iFollowingUserCount;
    public SKBuiltinString_t tNickName = new SKBuiltinString_t();
    public String pcSignature;
}
