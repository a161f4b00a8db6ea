/*
 * Defers a ChatSender.sendFile call. The sender, key and callback are fixed at construction, and
 * run makes the call on whichever thread executes it.
 */
package app.chat.mention;

/**
 * 调用 ChatSender.sendFile(taskKey, callback) 的任务。
 */
public class DeferredLoadTask implements Runnable {
    public final ChatSender sender;
    public final String taskKey;
    public final ChatSender.SendCallback callback;

    public DeferredLoadTask(ChatSender sender, String taskKey, ChatSender.SendCallback callback) {
        this.sender = sender;
        this.taskKey = taskKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        sender.sendFile(taskKey, callback);
    }
}
