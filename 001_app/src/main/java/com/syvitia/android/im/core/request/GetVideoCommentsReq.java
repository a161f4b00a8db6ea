package com.syvitia.android.im.core.request;

/**
 * One page of the comments on a live's video, from iSkip on (iTake 0: the server's page size).
 */
public class GetVideoCommentsReq extends Request {
    public long iLiveId;
    public long iSkip;
    public long iTake;
    public long iVideoId;
}
