/*
 * One mention notice on an information item; the constructor allocates both the message and the
 * referred message details, so neither starts null.
 */
package com.syvitia.android.im.core.model;

//信息评论&消息提醒信息
public class InfoMentionMsg {
    public long iSeq;
    public String pcClientId;
    public long iInfoType;
    public String llInfoId;
    public long iMentionType;
    public MentionMsgDetailInfo tMsg;
    public MentionMsgDetailInfo tReferMsg;

    public InfoMentionMsg() {
        tMsg = new MentionMsgDetailInfo();
        tReferMsg = new MentionMsgDetailInfo();
    }

}
