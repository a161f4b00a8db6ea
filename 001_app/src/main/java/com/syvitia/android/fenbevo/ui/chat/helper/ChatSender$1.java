/*
 * Runnable that stores a ChatSender, a text and a callback, and passes the text and callback to
 * that sender's sendText only when run.
 */
package com.syvitia.android.fenbevo.ui.chat.helper;

public final class ChatSender$1 implements Runnable {
    final ChatSender sender;
    final String text;
    final ChatSender.SendCallback callback;

    public ChatSender$1(ChatSender sender, String content, ChatSender.SendCallback callback) {
        this.sender = sender;
        this.text = content;
        this.callback = callback;
    }

    @Override
    public final void run() {
        sender.sendText(text, callback);
    }
}
