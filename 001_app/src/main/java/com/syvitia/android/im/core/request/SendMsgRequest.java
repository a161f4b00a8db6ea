package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.MicroMsgRequest;

public class SendMsgRequest extends Request {
    public int iCount;
    public MicroMsgRequest[] ptList;
}
