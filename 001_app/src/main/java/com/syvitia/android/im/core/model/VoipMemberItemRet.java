package com.syvitia.android.im.core.model;

public class VoipMemberItemRet {
    public int iRet;
    public int iUId;
    public String pcUserName;
}
