/*
 * Gets one specified comment of the info llInfoId.
 */
package com.syvitia.android.im.core.request;

public class GetInfoSpecifyCommentReq extends Request {
    public long iCommentId;
    public String llInfoId;
}
