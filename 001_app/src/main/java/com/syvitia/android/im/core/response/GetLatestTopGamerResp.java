package com.syvitia.android.im.core.response;

public class GetLatestTopGamerResp extends Response {
    public TopGamer[] ptList;
}
