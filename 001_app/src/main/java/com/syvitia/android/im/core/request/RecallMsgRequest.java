package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Recall payload naming a message by an int id and a client id wrapper, plus a target user
 * wrapper.
 */
public class RecallMsgRequest extends Request {
    public int iMsgId;
    public SKBuiltinString_t tClientMsgId = new SKBuiltinString_t();
    public SKBuiltinString_t tToUserName = new SKBuiltinString_t();
}
