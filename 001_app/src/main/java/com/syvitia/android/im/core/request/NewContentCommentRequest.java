package com.syvitia.android.im.core.request;

/**
 * Comment payload on a content: comment id and type, source, content id and client id.
 */
public class NewContentCommentRequest extends Request {
    public long iCommentId;
    public long iCommentType;
    public long iSource;
    public String llContentId;
    public String pcClientId;
}
