/*
 * Request payload naming a reply by its own id, its parent comment id and a content id String.
 */
package com.syvitia.android.im.core.request;

public class GetNewContentSpecifyReplyCommentRequest extends Request {
    public long iCommentId;
    public long iReplyCommentId;
    public String llContentId;
}
