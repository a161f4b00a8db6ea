package com.syvitia.android.im.core.request;

public class GetAskCommentPageRequest extends Request {
    public int iSkip;
    public String llId;
}
