package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;

/**
 * Voice upload payload: a data buffer with offset and length fields, cancel, end and forward
 * flags, and message ids and user names.
 */
public class UploadVoiceRequest extends Request {
    public long iCancelFlag;
    public long iEndFlag;
    public long iForwardFlag;
    public long iLength;
    /**
     * iMsgId is int, while every other numeric field here is long.
     */
    public int iMsgId;
    public long iMsgType;
    public long iOffset;
    public long iVoiceLength;
    public String pcClientMsgId;
    public String pcFromUserName;
    public String pcMsgSource;
    public String pcToUserName;
    public SKBuiltinBuffer_t tData = new SKBuiltinBuffer_t();
}
