/*
 * Response subclass for a page of comments: SnsCommentInfo entries, a type, the id string llId,
 * and the skip value iNextSkip.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsCommentInfo;

public class SnsGetCommentResponse extends Response {
    public int iNextSkip;
    public long iType;
    public String llId;
    public SnsCommentInfo[] ptCommentList;
}
