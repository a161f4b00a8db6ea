/*
 * Response holding a single InformationReplyCommentInfo, created with the object so the field
 * starts non-null rather than null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InformationReplyCommentInfo;

public class GetInfoSpecifyReplyCommentResp extends Response {
    public InformationReplyCommentInfo tReplyComment = new InformationReplyCommentInfo();
}
