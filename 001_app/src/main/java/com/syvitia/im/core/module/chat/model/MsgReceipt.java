/*
 * Message receipt between two users, covering a range from BeginMsgId to EndMsgId.
 */
package com.syvitia.im.core.module.chat.model;

public class MsgReceipt {
    public String fromUserName;// 用户名
    public String toUserName;        // 用户名
    public int BeginMsgId;
    public int EndMsgId;
}
