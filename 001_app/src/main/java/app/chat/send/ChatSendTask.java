/*
 * Tells a ChatListener that a media message went out, passing the kind, media path, width and
 * height exactly as they were captured when the task was built.
 */
package app.chat.send;

import app.listener.chat.ChatListener;
import app.task.listener.ListenerTask;

public class ChatSendTask extends ListenerTask<ChatListener> {
    public final VideoSendBuss presenter;
    public final int kind;
    public final String mediaPath;
    public final int width;
    public final int height;

    public ChatSendTask(VideoSendBuss presenter, int kind, String mediaPath, int width, int height) {
        this.presenter = presenter;
        this.kind = kind;
        this.mediaPath = mediaPath;
        this.width = width;
        this.height = height;
    }

    @Override
    public void notifyListener(ChatListener listener) throws Exception {
        listener.onMessageSent(kind, mediaPath, width, height);
    }
}
