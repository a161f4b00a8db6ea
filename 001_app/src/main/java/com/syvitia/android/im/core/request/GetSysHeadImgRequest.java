package com.syvitia.android.im.core.request;

/**
 * Request payload holding only a skip offset for paging, zero by default.
 */
public class GetSysHeadImgRequest extends Request {
    public long iSkip;
}
