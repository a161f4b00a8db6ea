/*
 * Response holding one SnsCommentInfo, allocated with the object so it starts non-null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsCommentInfo;

public class GetNewContentSpecifyCommentResponse extends Response {
    public SnsCommentInfo tComment = new SnsCommentInfo();
}
