/*
 * Contract between the custom emoji screen and its presenter: the screen calls sendLatest,
 * loadPage and uploadEmojis, and results come back through EmojiListener.
 */
package emoji.custom.contract;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.im.core.dao.model.CustomEmoji;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface CustomEmojiView extends ActivityDelegate {

    interface EmojiListener {
        /**
         * skip and total come from the final page response.
         */
        void onEmojisLoaded(List<CustomEmoji> list, int skip, int total);

        void onStringsLoaded(SKBuiltinString_t[] customIds);

        void onEmojiAdded(CustomEmoji emoji);

        void onError(int errCode);
    }

    boolean sendLatest();

    void loadPage(int skip);

    void uploadEmojis(List<CustomEmoji> list);

}
