package app.sticker;

import com.syvitia.android.im.core.response.CustomImgOptResponse;
import com.syvitia.im.core.dao.model.CustomEmoji;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;
import com.syvitia.util2.LogUtils;

/**
 * On a successful add, stores the emoji and returns it.
 */
public class CustomEmojiAddCallback extends AbstractResultCallback<CustomImgOptResponse, CustomEmoji> {
    private final StickerManager manager;

    private final CustomEmoji emoji;

    public CustomEmojiAddCallback(StickerManager manager, CacheHolder holder, CustomEmoji emoji) {
        super(holder);
        this.manager = manager;
        this.emoji = emoji;
    }

    @Override
    public CustomEmoji transform(int errorCode, String errMsg, int sessionId, CustomImgOptResponse data) {
        if (errorCode == 0) {
            if (emoji != null) {
                // A new emoji's update time is 10 below the latest stored one, so it heads the
                // ascending list, as CustomEmojiOptCallback does. With none stored, the current time
                // is used.
                CustomEmoji latest = manager.getLatestCustomEmoji();
                emoji.setUpdateTime(latest == null ? System.currentTimeMillis() : latest.getUpdateTime() - 10L);

                manager.saveCustomEmoji(emoji);
            }

            // On success this returns the emoji that was passed in, even if it is null.
            return emoji;
        } else {
            LogUtils.error("StickerMng", "onCustomImgAdd ret = " + errorCode);
        }

        return null;
    }
}
