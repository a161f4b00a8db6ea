/*
 * Describes one user who liked a video: identity flag, head image, nick name and user name.
 */
package com.syvitia.android.im.core.model;

public class VideoLikeItem {
    public long iIdentityFlag;
    public String pcHeadImg;
    public String pcNickName;
    public String pcUserName;
}
