/*
 * A count and a UserGameInfo array, plus a user name as SKBuiltinString_t that is allocated up
 * front and starts non-null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.UserGameInfo;

public class GetUserGamesResponse extends Response {
    public long iCount;
    public UserGameInfo[] ptGameList;
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
