/*
 * Holds one flying-screen message with the sender's ID, levels and contribution values for sender
 * and receiver, and the content. It does not extend JniResponse, so there is no Ret code to check.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.StringBuff;

/**
 * 飞屏消息响应结构体
 */
public class FlyMsgResponse  {

    public int iId;                                     //消息发送者用户ID
    public int iSendUinLevel;                           //消息发送者等级
    public int iSendUinExp;                             //消息发送者贡献值
    public int iRecvUinLevel;                           //消息接收者等级
    public int iRecvUinExp;                             //消息接收者贡献值
    /**
     * Content is a StringBuff, not a String.
     */
    public StringBuff  tFlyMsgContent;

}
