package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsCommentInfo;

/**
 * SnsCommentInfo comments plus a long iBackMore value.
 */
public class GetCommentByCommentIdResp extends Response {
    public long iBackMore;
    public SnsCommentInfo[] ptCommentList;
}
