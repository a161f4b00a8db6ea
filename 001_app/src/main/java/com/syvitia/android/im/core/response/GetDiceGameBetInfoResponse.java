package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetDiceGameBetInfoResponse extends Response {
    public long iDataOverTime;
    public long iWinPoints;
    public SKBuiltinString_t[] ptMemberList;
}
