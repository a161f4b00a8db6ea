/*
 * Callable that calls ChatMsgSender.resendAll for its sender and returns null when that finishes.
 */
package app.chat.send;

import java.util.concurrent.Callable;

public class MessageFlushTask implements Callable<Void> {
    public final ChatMsgSender sender;

    public MessageFlushTask(ChatMsgSender sender) {
        this.sender = sender;
    }

    @Override
    public Void call() throws Exception {
        ChatMsgSender.resendAll(sender);
        return null;
    }
}
