/*
 * Holds one MeldeLorInfo record; tReceiveCondition is created eagerly while llMeldeLorId, a
 * String, starts null.
 */
package com.syvitia.android.im.core.model;

public class MeldeLorInfo {
    public long iBagsCount;
    public long iChatRoomId;
    public long iCreateTime;
    public String llMeldeLorId;
    public String pcCreatorNickName;
    public String pcCreatorUserName;
    public String pcIntroduce;
    public String pcMeldeLorName;
    public ReceiveCondition tReceiveCondition = new ReceiveCondition();
}
