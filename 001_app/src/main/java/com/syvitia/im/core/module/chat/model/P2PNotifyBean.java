/*
 * Wraps a received P2PMessage with its command id, receive time and a removable flag.
 */
package com.syvitia.im.core.module.chat.model;

public class P2PNotifyBean {

    public P2PMessage message;
    public int cmdId;
    public long recvTime;
    public boolean isCanRemove;

}
