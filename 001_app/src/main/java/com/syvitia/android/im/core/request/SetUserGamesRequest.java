package com.syvitia.android.im.core.request;

public class SetUserGamesRequest extends Request {
    public SKBuiltinString_t[] ptGamePkgId;
    public long[] piGameTypeList;
    public long iCount;
    public long iOpType;
}
