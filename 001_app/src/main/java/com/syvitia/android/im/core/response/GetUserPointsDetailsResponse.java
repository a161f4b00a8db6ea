package com.syvitia.android.im.core.response;

public class GetUserPointsDetailsResponse extends Response {
    public UserScoreItem[] ptList;
}
