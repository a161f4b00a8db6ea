package com.syvitia.android.im.core.request;

/**
 * Request payload for a paged list: query type, skip, take and an info id String.
 */
public class GetSpecialInfoListReq extends Request {
    public long iQueryType;
    public long iSkip;
    public long iTake;
    public String llInfoId;
}
