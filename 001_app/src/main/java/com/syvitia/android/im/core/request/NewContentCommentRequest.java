package com.syvitia.android.im.core.request;

public class NewContentCommentRequest extends Request {
    public String iCommentId;
    public long iCommentType;
    public long iSource;
    public long llContentId;
    public String pcClientId;
}
