/*
 * Picks the view factory that renders a chat message, using the factory registered under type 90
 * for a null message or an unregistered type. It also creates the message state object and gives
 * it a main-thread handler.
 */
package com.syvitia.android.fenbevo.ui.chat.handler;

import android.os.Handler;
import android.os.Looper;

import com.syvitia.android.fenbevo.ui.chat.message.holder.MessageViewFactory;
import com.syvitia.android.fenbevo.ui.chat.message.state.ChatMessageState;
import com.syvitia.im.core.dao.model.ChatMsg;

public final class ChatHandlerManager {

    public MessageItemRegistry registry;
    public ChatMessageState uiDispatcher;

    public ChatHandlerManager() {
        registry = new MessageItemRegistry();
        uiDispatcher = new ChatMessageState();

        // The handler is bound to the main looper, so anything the state object posts through it
        // runs on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        uiDispatcher.mHandler = handler;
    }

    public final MessageViewFactory getHandler(final ChatMsg msg) {
        MessageItemRegistry registry = this.registry;
        MessageViewFactory factory;
        if (msg == null) {
            factory = registry.itemTypes.get(90);
        } else {
            // The lookup is keyed by the message's integer type; a miss falls through to the same
            // type-90 fallback used for a null message.
            factory = registry.itemTypes.get(msg.getMsgType().intValue());
            if (factory == null) {
                // 未注册的消息类型使用类型90的处理
                factory = registry.itemTypes.get(90);
            }
        }
        return factory;
    }
}
