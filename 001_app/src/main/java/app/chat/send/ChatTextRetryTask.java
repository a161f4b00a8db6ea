/*
 * Hands a file name and its width and height to ChatListener.onResultReceived; all three are fixed
 * at construction, so listeners get the values known when the task was created.
 */
package app.chat.send;

import app.listener.chat.ChatListener;
import app.task.listener.ListenerTask;

public class ChatTextRetryTask extends ListenerTask<ChatListener> {
    public final VideoSendBuss presenter;
    public final String fileName;
    public final int width;
    public final int height;

    public ChatTextRetryTask(VideoSendBuss presenter, String fileName, int width, int height) {
        this.presenter = presenter;
        this.fileName = fileName;
        this.width = width;
        this.height = height;
    }

    @Override
    public void notifyListener(ChatListener listener) throws Exception {
        listener.onResultReceived(fileName, width, height);
    }
}
