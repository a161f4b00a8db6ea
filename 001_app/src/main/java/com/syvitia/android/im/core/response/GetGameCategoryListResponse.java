package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameCategory;

/**
 * Two GameCategory lists, all and followed, each with its own next skip, plus a new sequence
 * value.
 */
public class GetGameCategoryListResponse extends Response {
    public long iFollowNextSkip;
    public long iNewSeq;
    public long iNextSkip;
    public GameCategory[] ptFollowGameCategoryList;
    public GameCategory[] ptGameCategoryList;
}
