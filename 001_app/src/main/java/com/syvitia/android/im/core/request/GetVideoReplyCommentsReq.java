package com.syvitia.android.im.core.request;

/**
 * One page of the replies to a comment on a live's video, from iSkip on (iTake 0: the server's page size).
 */
public class GetVideoReplyCommentsReq extends Request {
    public long iCommentId;
    public long iLiveId;
    public long iSkip;
    public long iTake;
    public long iVideoId;
}
