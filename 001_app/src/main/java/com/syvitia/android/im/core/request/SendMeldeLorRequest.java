package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.im.core.model.ReceiveCondition;

/**
 * MeldeLor send payload: chat room id, count, name, introduction, gift list and receive condition.
 */
public class SendMeldeLorRequest extends Request {
    public long iChatRoomId;
    public long iCount;
    public String pcIntroduce;
    public String pcMeldeLorName;
    /**
     * Left null until assigned, unlike tReceiveCondition, which is created at construction.
     */
    public GiftInfo[] ptGiftList;
    public ReceiveCondition tReceiveCondition = new ReceiveCondition();
}
