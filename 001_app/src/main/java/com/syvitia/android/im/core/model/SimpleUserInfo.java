package com.syvitia.android.im.core.model;

public class SimpleUserInfo {
    public long pcFromNickName;
    public long pcFromUserName;
    public int pcSmallHeadImgUrl;
}
