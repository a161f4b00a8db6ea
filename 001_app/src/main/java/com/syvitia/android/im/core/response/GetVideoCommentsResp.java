/*
 * A page of InformationComment entries with skip, next skip and an int total comment count.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InformationComment;

public class GetVideoCommentsResp extends Response {
    public int iNextSkip;
    public long iSkip;
    public int iTotalCommentCount;
    public InformationComment[] ptCommentList;
}
