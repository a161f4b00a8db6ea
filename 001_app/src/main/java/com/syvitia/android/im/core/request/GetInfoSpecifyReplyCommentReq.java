/*
 * Gets one specified reply to a comment of the info llInfoId.
 */
package com.syvitia.android.im.core.request;

public class GetInfoSpecifyReplyCommentReq extends Request {
    public long iCommentId;
    public long iReplyCommentId;
    public String llInfoId;
}
