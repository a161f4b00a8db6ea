/*
 * Carries one video upload progress update, as the bytes done out of the total for a URL, to a
 * ChatListener.
 */
package app.chat.send;

import app.listener.chat.ChatListener;
import app.task.listener.ListenerTask;

public class VideoProgressTask extends ListenerTask<ChatListener> {

    public final EmojiMsgManager emojiMsgManager;
    public final String url;
    public final int uploadedBytes;
    public final int totalBytes;

    public VideoProgressTask(EmojiMsgManager emojiMsgManager, String url, int uploadedBytes, int totalBytes) {
        this.emojiMsgManager = emojiMsgManager;
        this.url = url;
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public void notifyListener(ChatListener listener) throws Exception {
        // Values are forwarded unchanged; for example, 512 of 2048 arrives as (url, 512, 2048).
        listener.onResultReceived(url, uploadedBytes, totalBytes);
    }

}
