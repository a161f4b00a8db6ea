/*
 * Response holding one InformationComment, allocated up front so it starts non-null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InformationComment;

public class GetVideoSpecifyCommentResp extends Response {
    public InformationComment tComment = new InformationComment();
}
