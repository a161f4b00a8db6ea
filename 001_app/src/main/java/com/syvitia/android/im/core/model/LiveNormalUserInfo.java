/*
 * Holds one normal live user's level, names and head image.
 */
package com.syvitia.android.im.core.model;

public class LiveNormalUserInfo {
    public long iUserLevel;
    public String pcUserHeadImg;
    public String pcUserName;
    public String pcUserNickName;
}
