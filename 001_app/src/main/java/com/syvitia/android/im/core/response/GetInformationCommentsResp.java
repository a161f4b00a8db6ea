/*
 * A page of InformationComment entries, with the skip it was read at and the skip for the next
 * page.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InformationComment;

public class GetInformationCommentsResp extends Response {
    public int iNextSkip;
    public long iSkip;
    public InformationComment[] ptCommentList;
}
