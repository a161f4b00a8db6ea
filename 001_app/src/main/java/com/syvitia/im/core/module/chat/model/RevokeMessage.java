/*
 * Recall notice data: the user, both message ids and an operation type.
 */
package com.syvitia.im.core.module.chat.model;

/**
 * 消息撤回
 */
public class RevokeMessage {
    public String userId;
    public String nickName;
    public int serverMsgId;
    public String clientMsgId;
    public int optype;
}
