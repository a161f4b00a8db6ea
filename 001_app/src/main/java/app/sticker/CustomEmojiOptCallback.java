/*
 * After a successful custom emoji operation, this parses the returned XML into a CustomEmoji,
 * gives it an update time and saves it. It then stores the reply's newest time as the collection
 * time.
 */
package app.sticker;

import com.syvitia.android.im.core.response.CustomImgOptResponse;
import com.syvitia.im.core.dao.model.CustomEmoji;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class CustomEmojiOptCallback extends AbstractResultCallback<CustomImgOptResponse, Void> {
    public final StickerManager manager;

    public CustomEmojiOptCallback(StickerManager manager, CacheHolder cache) {
        super(cache);
        this.manager = manager;
    }

    @Override
    public Void transform(int code, String errorMsg, int errorCode, CustomImgOptResponse data) {
        if (code == 0 && data != null) {
            CustomEmoji customEmoji = manager.createCustomEmoji(data.tMsgXml.pcBuff);
            if (customEmoji != null) {
                CustomEmoji previousEmoji = manager.getLatestCustomEmoji();
                // With no emoji from getLatestCustomEmoji, the current clock is used. Otherwise
                // the time is 10 below that emoji's, so 9000 gives 8990.
                long longValue = (previousEmoji == null ? System.currentTimeMillis() : previousEmoji.getUpdateTime() - 10L);
                customEmoji.setUpdateTime(Long.valueOf(longValue));
                manager.saveCustomEmoji(customEmoji);
            }
            manager.saveCollectionLastTime(data.iNewestTime);
        }
        return null;
    }
}
