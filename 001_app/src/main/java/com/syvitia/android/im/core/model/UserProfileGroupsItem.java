/*
 * Holds one group shown on a user profile: id, public flag, name and small image URL.
 */
package com.syvitia.android.im.core.model;

public class UserProfileGroupsItem {
    public long iGroupId;
    public long iIsPublic;
    public String pcGroupName;
    public String pcSmallImgUrl;
}
