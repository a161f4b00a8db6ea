/*
 * Listener task that reports a sticker update result to a MessageCallback. Code 0 calls
 * onConnected, and any other code calls onFailure with that code and message.
 */
package app.sticker;

import app.callback.message.MessageCallback;
import app.task.listener.ListenerTask;

public class EmojiRetryCall extends ListenerTask<MessageCallback> {
    public final DecalsUpdateCallback parent;
    public final int errorCode;
    public final String errorMessage;

    public EmojiRetryCall(DecalsUpdateCallback parent, int errorCode, String errorMessage) {
        this.parent = parent;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void notifyListener(MessageCallback listener) throws Exception {

        if (this.errorCode == 0) {
            listener.onConnected();
        } else {
            listener.onFailure(this.errorCode, this.errorMessage);
        }

    }
}
