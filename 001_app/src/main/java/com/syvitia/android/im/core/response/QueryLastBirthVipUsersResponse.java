package com.syvitia.android.im.core.response;

public class QueryLastBirthVipUsersResponse extends Response {
    public SimpleVipUserInfo[] ptList;
}
