/*
 * A page of VideoLikeItem entries with skip, next skip, total like count and a like flag.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.VideoLikeItem;

public class GetVideoLikeListResp extends Response {
    public long iLikeFlag;
    public int iNextSkip;
    public long iSkip;
    public long iTotalLikeCount;
    public VideoLikeItem[] ptList;
}
