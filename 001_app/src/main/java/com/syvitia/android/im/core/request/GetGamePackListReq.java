package com.syvitia.android.im.core.request;

public class GetGamePackListReq extends Request {
    public int iSkip;
    public long iTake;
}
