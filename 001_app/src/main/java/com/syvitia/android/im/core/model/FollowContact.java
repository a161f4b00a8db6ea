/*
 * Holds one FollowContact record as plain public fields; iSex is an int while the two follow
 * fields are long.
 */
package com.syvitia.android.im.core.model;

public class FollowContact {
    public long iFollowed;
    public long iFollowing;
    public int iSex;
    public String pcBigImgUrl;
    public String pcNickName;
    public String pcSmallImgUrl;
    public String pcUserName;
}
