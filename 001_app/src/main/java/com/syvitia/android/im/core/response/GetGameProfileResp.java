package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameDetailInfo;

/**
 * One GameDetailInfo, created empty at construction.
 */
public class GetGameProfileResp extends Response {
    public GameDetailInfo tGameDetailInfo = new GameDetailInfo();
}
