/*
 * Listener task that holds an emoji key, status, count, title, description and extra value. When
 * run, it forwards them unchanged and in that order to a SendMessageCallback's onSend. Its fields
 * are final, so each callback it runs against gets the same values.
 */
package app.sticker;

import app.callback.message.SendMessageCallback;
import app.task.listener.ListenerTask;

public class EmojiUpdateRetryCall extends ListenerTask<SendMessageCallback> {
    public final StickerManager manager;
    public final String emojiKey;
    public final int status;
    public final int count;
    public final String title;
    public final String description;
    public final String extra;

    public EmojiUpdateRetryCall(StickerManager manager, String emojiKey, int status, int count, String title, String description, String extra) {
        this.manager = manager;
        this.emojiKey = emojiKey;
        this.status = status;
        this.count = count;
        this.title = title;
        this.description = description;
        this.extra = extra;
    }

    @Override
    public void notifyListener(SendMessageCallback callback) throws Exception {
        callback.onSend(this.emojiKey, this.status, this.count, this.title, this.description, this.extra);
    }
}
