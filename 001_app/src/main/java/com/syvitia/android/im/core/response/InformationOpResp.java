/*
 * Comment id, reply comment id, like count and the info id held as a String.
 */
package com.syvitia.android.im.core.response;

public class InformationOpResp extends Response {
    public long iCommentId;
    public long iLikeCount;
    public long iReplyCommentId;
    public String llInfoId;
}
