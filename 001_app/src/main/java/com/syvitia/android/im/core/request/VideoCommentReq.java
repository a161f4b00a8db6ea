package com.syvitia.android.im.core.request;

/**
 * A comment, reply or like on a live video, with the fields of InformationCommentReq and the
 * live and video it belongs to.
 */
public class VideoCommentReq extends Request {
    public long iCommentId;
    public long iCommentType;
    public long iLiveId;
    public long iVideoId;
    public String pcClientId;
    public String pcCommnectContent;
    public String pcWithUserName;
}
