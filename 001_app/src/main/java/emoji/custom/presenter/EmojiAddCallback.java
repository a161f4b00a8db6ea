/*
 * Reports the result of adding a pushed custom emoji to the view, passing the emoji captured at
 * construction rather than the one delivered with the event.
 */
package emoji.custom.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.im.core.dao.model.CustomEmoji;

public class EmojiAddCallback extends CacheHolder<CustomEmoji> {

    public final EmojiPushListener pushListener;

    public final CustomEmoji emoji;

    public EmojiAddCallback(EmojiPushListener pushListener, RefTracker ref, CustomEmoji emoji) {
        super(ref);
        this.pushListener = pushListener;
        this.emoji = emoji;
    }

    @Override
    public void onEvent2(int errCode, CustomEmoji customEmoji) {
        if (errCode == 0) {
            pushListener.presenter.view.onEmojiAdded(emoji);
        } else {
            // Any nonzero code goes to the view unchanged.
            pushListener.presenter.view.onError(errCode);
        }
    }
}
