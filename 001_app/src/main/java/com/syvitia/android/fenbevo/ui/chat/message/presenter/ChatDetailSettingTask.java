/*
 * A Callable that clears the chat flag for targetId in the chat background module and returns
 * null.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.concurrent.Callable;

public final class ChatDetailSettingTask implements Callable {
    private final String targetId;
    private final String chatId;
    private final ChatDetailPresenter presenter;

    public ChatDetailSettingTask(ChatDetailPresenter presenter, String targetId, String chatId) {
        this.presenter = presenter;
        this.targetId = targetId;
        this.chatId = chatId;
    }

    @Override
    public Object call() throws Exception {
        // chatId only decides the admin channel argument; the flag itself is cleared for targetId.
        CoreModuleHolder.getInstance().getChatBgModule().clearChatFlag(targetId, ChatIdUtil.isAdminChannelId(chatId));
        return null;
    }
}
