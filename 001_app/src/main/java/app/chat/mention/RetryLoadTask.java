/*
 * Runnable that passes its stored key and callback to the stored sender's sendFile when run; all
 * three are final and set in the constructor.
 */
package app.chat.mention;

/**
 * 调用 ChatSender.sendFile(taskKey, callback) 的任务。
 */
public class RetryLoadTask implements Runnable {
    public final ChatSender sender;
    public final String taskKey;
    public final ChatSender.SendCallback callback;

    public RetryLoadTask(ChatSender sender, String taskKey, ChatSender.SendCallback callback) {
        this.sender = sender;
        this.taskKey = taskKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        sender.sendFile(taskKey, callback);
    }
}
