package com.syvitia.android.im.core.request;

/**
 * Comment paging payload: skip offset, type code and the owning id String.
 */
public class SnsGetCommentRequest extends Request {
    public long iSkip;
    public long iType;
    public String llId;
}
