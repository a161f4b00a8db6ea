/*
 * Row model for a chat history entry: the friend's names, a selection flag and two size figures.
 */
package com.syvitia.im.core.module.chat.model;

public  class HistoryChatMsg{

    /**
     * Size per message used by setMsgsSize.
     */
    public static final float SINGLE_MSG_SIZE = 0.1f;
    public String mChatFriendName;
    public String mChatFriendNickName;
    private float msgsSize;
    private float  mediaSize;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public float getMsgsSize() {
        return msgsSize;
    }

    //参数：某聊天对象的聊天记录总数
    public void setMsgsSize(int msgCount) {
        // Stores an estimate, not a count: 250 messages give 25.0, subject to float rounding since
        // 0.1f is inexact.
        this.msgsSize = msgCount * SINGLE_MSG_SIZE;
    }


    public float getMediaSize() {
        return mediaSize;
    }

    /**
     * Stored as given, unlike msgsSize.
     */
    public void setMediaSize(float mediaSize) {
        this.mediaSize = mediaSize;
    }


    public String getChatFriendNickName() {
        return mChatFriendNickName;
    }

    public void setChatFriendNickName(String nickName) {
        this.mChatFriendNickName = nickName;
    }

}
