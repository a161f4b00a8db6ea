package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Bulk game setting payload: package id wrapper array, game type array, a count and an op type.
 */
public class SetUserGamesRequest extends Request {
    public SKBuiltinString_t[] ptGamePkgId;
    public long[] piGameTypeList;
    public long iCount;
    public long iOpType;
}
