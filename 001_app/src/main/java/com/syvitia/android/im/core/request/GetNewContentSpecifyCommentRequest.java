/*
 * Request payload naming one comment by numeric id within a content whose id is held as a String.
 */
package com.syvitia.android.im.core.request;

public class GetNewContentSpecifyCommentRequest extends Request {
    public long iCommentId;
    public String llContentId;
}
