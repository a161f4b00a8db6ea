package com.syvitia.android.im.core.request;

/**
 * Voip room change payload: room id and key, answer type, net type and new room type.
 */
public class ModVoipRoomReq extends Request {
    public long iAnswerType;
    public long iNetType;
    public long iNewRoomType;
    public long iRoomId;
    public String pcRoomKey;
}
