package com.syvitia.android.im.core.response;

public class GetTopGamerListResp extends Response {
    public TopGamer[] ptList;
    public long iNextSkip;
}
