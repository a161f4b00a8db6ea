package com.syvitia.android.im.core.request;

/**
 * One page of the users who liked a live's video (or one of its comments), from iSkip on.
 */
public class GetVideoLikeListReq extends Request {
    public long iCommentId;
    public long iLiveId;
    public long iSkip;
    public long iTake;
    public long iVideoId;
}
