/*
 * Plain data holder with no logic: the display fields are public and set or read directly, while
 * the message fields go through getters and setters that only store and return.
 */
package com.syvitia.livecore.model;

import android.graphics.drawable.BitmapDrawable;

/**
 * One line of a live room's chat: a text message (type 1), a notice (2), a gift (4) or a gold box
 * line (7), with the sender's level, roles and gift icon for the list, and the formatted text
 * cached once built.
 */
public class ChatMsgBean {
    /**
     * Public fields start at 0, false or null; nothing here fills them, so they hold whatever the
     * code building the line set.
     */
    public int userid;
    public int iconRes;
    public boolean isGuard;
    public boolean isAdmin;
    public BitmapDrawable giftIcon;
    public int giftNum;
    /**
     * Null until some caller stores the formatted text; nothing here builds or clears it.
     */
    public CharSequence formatContent;

    /**
     * Private fields also start at 0 or null, and their setters accept any value, null strings
     * included.
     */
    private int roomId;
    private String clientMsgID;
    private int emojiFlag;
    private int msgType;
    private String nickName;
    private String filePath;
    private String iconUrl;
    private String content;
    private long timeStamp;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getClientMsgID() {
        return clientMsgID;
    }

    public void setClientMsgID(String clientMsgID) {
        this.clientMsgID = clientMsgID;
    }

    public int getEmojiFlag() {
        return emojiFlag;
    }

    public void setEmojiFlag(int emojiFlag) {
        this.emojiFlag = emojiFlag;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
