/*
 * A page of SnsReplyCommentInfo replies with skip and next skip and an editor user name, plus one
 * SnsCommentInfo allocated up front so it starts non-null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.im.core.model.SnsCommentInfo;

public class GetNewContentReplyCommentsResponse extends Response {
    public int iNextSkip;
    public long iSkip;
    public String pcEditorUserName;
    public SnsReplyCommentInfo[] ptReplyList;
    public SnsCommentInfo tSnsComment = new SnsCommentInfo();
}
