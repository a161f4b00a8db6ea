package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameInfoItem;

/**
 * GameInfoItem list with a separate long count.
 */
public class GetGameListResponse extends Response {
    public long iCount;
    public GameInfoItem[] ptGameList;
}
