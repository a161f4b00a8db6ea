/*
 * Callback contract reporting when the sticker source connects or fails.
 */
package emoji.custom.contract;

import app.lifecycle.delegate.ActivityDelegate;

public interface EmojiLoadContract extends ActivityDelegate {

    interface EmojiLoadCallback {
        void onFinish();

        void onFailure(int code, String msg);
    }
}
