package com.syvitia.android.im.core.request;

/**
 * Request payload with a CAU id and a tag id, both plain longs.
 */
public class RecommendLiveReq extends Request {
    public long iCAUId;
    public long iTagId;
}
