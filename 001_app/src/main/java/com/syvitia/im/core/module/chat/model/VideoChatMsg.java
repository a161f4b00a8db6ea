/*
 * Public-field state of a video chat invitation, including its invite and cancel times and the
 * room it uses.
 */
package com.syvitia.im.core.module.chat.model;

public class VideoChatMsg {
    public boolean isOnline;
    public int msgType;
    public long cancelinvitetime;
    public long invitetime;
    public int chatType;
    public int iGroupType;
    public String roomKey;
    public long roomId;
    public String chatFriend;
    public boolean isCancleOnline;
}
