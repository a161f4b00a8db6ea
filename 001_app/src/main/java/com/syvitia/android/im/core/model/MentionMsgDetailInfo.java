/*
 * Plain data holder; both numbers start at 0 and all four Strings start null.
 */
package com.syvitia.android.im.core.model;

public class MentionMsgDetailInfo {
    public long iCommentId;
    public long iCreateTime;
    public String pcContent;
    public String pcFromHeadImg;
    public String pcFromNickName;
    public String pcFromUserName;
}
