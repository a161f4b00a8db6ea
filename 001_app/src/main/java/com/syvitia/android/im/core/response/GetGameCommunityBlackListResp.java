package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameCommunityBlackItem;

/**
 * Blacklist page: GameCommunityBlackItem list, a long count and an int next skip.
 */
public class GetGameCommunityBlackListResp extends Response {
    public long iCount;
    public int iNextSkip;
    public GameCommunityBlackItem[] ptList;
}
