/*
 * Holds the chat id and an optional other participant for the chat's bottom input area, plus a
 * speak flag that starts true. isAdminChannel passes the admin-channel test on the chat id to
 * ChatIdUtil.
 */
package com.syvitia.android.fenbevo.ui.chat.model;

import com.syvitia.im.core.util.ChatIdUtil;

public class ChatBottomBean {
    public String chatUsername;
    public String otherUsername;
    public boolean isCanSpeak = true;

    public ChatBottomBean(String chatUsername) {
        this.chatUsername = chatUsername;
    }

    public ChatBottomBean(String chatUsername, String otherUsername) {
        this.chatUsername = chatUsername;
        this.otherUsername = otherUsername;
    }

    /**
     * 是否是管理频道
     */
    public boolean isAdminChannel() {
        return ChatIdUtil.isAdminChannelId(chatUsername);
    }
}
