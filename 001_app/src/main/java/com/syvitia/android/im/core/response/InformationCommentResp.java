/*
 * Comment result: comment and reply comment ids, an int comment count, like count and the info id.
 */
package com.syvitia.android.im.core.response;

public class InformationCommentResp extends Response {
    public int iCommentCount;
    public long iCommentId;
    public long iLikeCount;
    public long iReplyCommentId;
    public String llInfoId;
}
