/*
 * Gets one history video item by video id and sequence.
 */
package com.syvitia.android.im.core.request;

public class GetHistoryVideoItemReq extends Request {
    public long iSeq;
    public long iVideoId;
}
