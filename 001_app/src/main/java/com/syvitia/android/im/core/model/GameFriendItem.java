/*
 * Holds one game friend's user name, nickname and small head image, all null until set.
 */
package com.syvitia.android.im.core.model;

public class GameFriendItem {
    public String pcNickName;
    public String pcSmallHeadImg;
    public String pcUserName;
}
