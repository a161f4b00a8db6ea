package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class SendMsgResponse extends Response {
    public long iMsgRepeatLimit;
    public long iMsgTimeIntervalLimit;
    public SKBuiltinString_t[] ptList;
}
