package com.syvitia.android.im.core.request;

/**
 * One comment on a live's video, by its id.
 */
public class GetVideoSpecifyCommentReq extends Request {
    public long iCommentId;
    public long iLiveId;
    public long iVideoId;
}
