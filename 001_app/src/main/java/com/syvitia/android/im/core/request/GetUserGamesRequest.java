package com.syvitia.android.im.core.request;

public class GetUserGamesRequest extends Request {
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
