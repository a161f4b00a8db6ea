package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.UserGameInfo;

public class GetUserGamesResponse extends Response {
    public int iCount;
    public UserGameInfo[] ptGameList;
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
