/*
 * Wraps a ChatRoomInfo that may be null and reads its room fields through null-checked getters:
 * while no info is set, the numeric getters return 0 and the string getters return null.
 * setChatRoomInfo swaps the wrapped object, and from then on every getter reads the new one.
 */
package com.syvitia.android.fenbevo.ui.chat.model;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

/**
 * 群会话基类
 */
public class ChatRoomBean {

    /**
     * May be null; every getter checks it before reading.
     */
    public ChatRoomInfo mChatRoomInfo;

    public ChatRoomBean(ChatRoomInfo ChatRoomInfo) {
        this.mChatRoomInfo = ChatRoomInfo;
    }

    public void setChatRoomInfo(ChatRoomInfo ChatRoomInfo) {
        mChatRoomInfo = ChatRoomInfo;
    }

    /**
     * Returns the info's game-belong field; 0 stands both for a real zero and for no info.
     */
    public long getGameId() {
        if (mChatRoomInfo != null) {
            return mChatRoomInfo.getIGameBelong();
        }
        return 0;
    }

    public long getRoomType() {
        if (mChatRoomInfo != null) {
            return mChatRoomInfo.getIRoomType();
        }
        return 0;
    }

    public long getRoomCount() {
        if (mChatRoomInfo != null) {
            return mChatRoomInfo.getIRoomMemberCount();
        }
        return 0;
    }


    public String getOwnerUserName() {
        if (mChatRoomInfo != null) {
            return mChatRoomInfo.getPcChatRoomOwner();
        }
        return null;
    }

    public String getUsername() {
        if (mChatRoomInfo != null) {
            return mChatRoomInfo.getTUserName();
        }
        return null;
    }


    public long getRoomId() {
        if (mChatRoomInfo != null) {
            return mChatRoomInfo.getRoomId();
        }
        return 0;
    }

    public String getNickname() {
        if (mChatRoomInfo != null) {
            return mChatRoomInfo.getChatRoomName();
        }
        return null;
    }

}
