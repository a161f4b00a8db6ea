/*
 * Holds one GameCommunityBlackItem entry: the listed user's names and image, the operator's
 * nickname and a creation time.
 */
package com.syvitia.android.im.core.model;

public class GameCommunityBlackItem {
    public long iCreateTime;
    public long iUin;
    public String pcNickName;
    public String pcOperatorNickName;
    public String pcSmallHeadImgUrl;
    public String pcUserName;
}
