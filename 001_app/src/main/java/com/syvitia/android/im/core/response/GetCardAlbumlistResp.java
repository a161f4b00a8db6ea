package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CardAlbumInfo;

/**
 * Album page: CardAlbumInfo list, a continue flag, and collected and total album counts.
 */
public class GetCardAlbumlistResp extends Response {
    public CardAlbumInfo[] ptAlbumList;
    public long iToBeContinue;
    public long iCollectedCount;
    public long iAllAlbumCount;
}
