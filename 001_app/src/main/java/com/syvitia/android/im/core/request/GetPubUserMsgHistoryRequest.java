package com.syvitia.android.im.core.request;

public class GetPubUserMsgHistoryRequest extends Request {
    public int iSkip;
    public String pcUserName;
}
