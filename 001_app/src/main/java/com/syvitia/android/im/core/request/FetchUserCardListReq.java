package com.syvitia.android.im.core.request;

public class FetchUserCardListReq extends Request {
    public int iSkip;
    public String pcUserName;
}
