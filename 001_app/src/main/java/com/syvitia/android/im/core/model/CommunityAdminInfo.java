/*
 * Public-field holder of three strings and four long values, with an empty constructor, so every
 * field starts at its Java default.
 */
package com.syvitia.android.im.core.model;

public class CommunityAdminInfo {

    public String pcUserName;

    public String pcNickName;

    public String pcSmallHeadImgUrl;

    public long iAdminType;

    public long iCreateTime;

    public long iUin;

    public long iIsFollowed;

    public CommunityAdminInfo() {
    }
}
