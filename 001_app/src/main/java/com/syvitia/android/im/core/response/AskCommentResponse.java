/*
 * Posted comment or reply: comment and reply ids, String llId, client id, and an AskContent that
 * starts empty.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AskContent;

public class AskCommentResponse extends Response {
    public long iCommentId;
    public long iReplyCommentId;
    public String llId;
    public String pcClientId;
    public AskContent tCommentContent = new AskContent();
}
