package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Read receipt payload with a begin and an end message id and a target user wrapper built at
 * construction.
 */
public class MsgReadReceiptRequest extends Request {
    public long iBeginMsgId;
    public long iEndMsgId;
    public SKBuiltinString_t tToUserName = new SKBuiltinString_t();
}
