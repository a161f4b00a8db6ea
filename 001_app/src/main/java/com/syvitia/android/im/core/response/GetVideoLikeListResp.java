package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class GetVideoLikeListResp extends Response {
    public long iLikeFlag;
    public int iNextSkip;
    public int iSkip;
    public long iTotalLikeCount;
    public SimpleCollectionReq[] ptList;
}
