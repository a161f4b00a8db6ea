/*
 * A page of InformationReplyCommentInfo entries, with the skip used, the next skip and an editor
 * user name; the list starts null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InformationReplyCommentInfo;

public class GetInformationReplyCommentsResp extends Response {
    public int iNextSkip;
    public long iSkip;
    public String pcEditorUserName;
    public InformationReplyCommentInfo[] ptReplyList;
}
