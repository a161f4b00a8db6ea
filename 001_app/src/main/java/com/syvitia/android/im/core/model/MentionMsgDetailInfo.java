package com.syvitia.android.im.core.model;

public class MentionMsgDetailInfo {
    public long iCommentId;
    public long iCreateTime;
    public String pcContent;
    public String pcFromHeadImg;
    public long pcFromNickName;
    public long pcFromUserName;
}
