/*
 * Builds one ChatTipsResolver for the given context. On each dispatch it installs that resolver as
 * the chat listener of the ChatMessageManager it receives, so every dispatched manager shares the
 * same resolver.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.content.Context;

import com.syvitia.android.fenbevo.ui.chat.helper.ChatTipsResolver;
import com.syvitia.im.core.callback.Dispatcher;
import com.syvitia.im.core.module.chat.ChatMessageManager;

/**
 * 聊天信息处理类
 */
public final class ChatConnectCallback implements Dispatcher<ChatMessageManager> {
    private ChatTipsResolver messageHandler;
    final Context context;
    
    public ChatConnectCallback(Context context) {
        this.context = context;
        messageHandler = new ChatTipsResolver(this.context);
    }

    @Override
    public final void dispatch(ChatMessageManager baseModule) {
        baseModule.chatListener = messageHandler;
    }
}
