package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CardAlbumInfo;

/**
 * One CardAlbumInfo with no initializer, so it starts null.
 */
public class CollectAllCardResp extends Response {
    public CardAlbumInfo tCardAlbumInfo;
}
