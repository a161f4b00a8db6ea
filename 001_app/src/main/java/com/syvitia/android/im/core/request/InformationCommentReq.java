package com.syvitia.android.im.core.request;

/**
 * Comment payload on an info item: comment id and type, info id, client id, comment text and a
 * with-user name.
 */
public class InformationCommentReq extends Request {
    public long iCommentId;
    public long iCommentType;
    public String llInfoId;
    public String pcClientId;
    public String pcCommnectContent;
    public String pcWithUserName;
}
