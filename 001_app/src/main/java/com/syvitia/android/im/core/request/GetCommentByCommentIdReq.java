/*
 * Gets a comment of llSnsId with comments taken backward and forward from it.
 */
package com.syvitia.android.im.core.request;

public class GetCommentByCommentIdReq extends Request {
    public long iBackTake;
    public long iCommentId;
    public long iForwardsTake;
    public String llSnsId;
}
