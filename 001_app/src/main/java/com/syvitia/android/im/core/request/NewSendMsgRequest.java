package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.MediaInfo;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Single message send payload: function flag, message type, client message id, message source,
 * media data and a target user.
 */
public class NewSendMsgRequest extends Request {
    public long iFunFlag;
    public long iMsgType;
    public String pcClientMsgId;
    public String pcMsgSource;
    /**
     * Built at construction, like tToUserName, so both are non-null before the caller fills them.
     */
    public MediaInfo tMediaData = new MediaInfo();
    public SKBuiltinString_t tToUserName = new SKBuiltinString_t();
}
