/*
 * Pages replies to one comment of an information item by skip and take.
 */
package com.syvitia.android.im.core.request;

public class GetInformationReplyCommentsReq extends Request {
    public long iCommentId;
    public long iSkip;
    public long iTake;
    public String llInfoId;
}
