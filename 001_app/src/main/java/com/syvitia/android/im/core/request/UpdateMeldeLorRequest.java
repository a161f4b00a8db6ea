package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.ReceiveCondition;

/**
 * MeldeLor update payload: chat room id, op flag, MeldeLor id, name, introduction and receive
 * condition.
 */
public class UpdateMeldeLorRequest extends Request {
    public long iChatRoomId;
    public long iOptFlag;
    public String llMeldeLorId;
    public String pcIntroduce;
    public String pcMeldeLorName;
    /**
     * Created at construction, so it is non-null before use.
     */
    public ReceiveCondition tReceiveCondition = new ReceiveCondition();
}
