/*
 * Reacts to custom emoji send results: on success it looks up the new emoji by id and adds it
 * through the sticker manager, and on failure it retries per upload name using the presenter's
 * retry map and current item.
 */
package emoji.custom.presenter;

import app.resources.strings.CoreProvider;
import app.game.storage.WebProxyManager;
import app.media.picker.MediaItem;
import com.syvitia.im.core.dao.model.CustomEmoji;
import app.callback.message.SendMessageCallback;

public class EmojiPushListener implements SendMessageCallback {

    public final CustomEmojiPresenter presenter;

    public EmojiPushListener(CustomEmojiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSend(String msgClientId, int i, int code, String name, String id, String message) {
        if (code == 0) {
            // The add result is reported to the view by EmojiAddCallback.
            final CustomEmoji customEmoji = CoreProvider.getInstance().getStickerManager().getCustomEmojiById(id);
            CoreProvider.getInstance().getStickerManager()
                    .operateCustomEmoji(0, customEmoji, new EmojiAddCallback(this, presenter.getRouter(), customEmoji));
            return;
        }
        // A failed upload is retried a limited number of times before the callback is removed
        if (presenter.retryCounts.containsKey(name)) {
            Integer val = presenter.retryCounts.get(name);
            if (val.intValue() >= 3) {
                CoreProvider.getInstance().getStickerManager().removeSendCallback(this);
                return;
            }
            if (presenter.currentItem != null) {
                MediaItem item = presenter.currentItem;
                WebProxyManager.uploadFile(
                                "customize_gif" + System.currentTimeMillis(),
                                item.fileType == 1 ? 18 : 17,
                                item.path,
                                item.path);
            }
            presenter.retryCounts.put(name, Integer.valueOf(val.intValue() + 1));
        } else {
            presenter.retryCounts.put(name, 1);
            CoreProvider.getInstance().getUploadManager()
                    .resendFile(name, presenter.gifPaths.get(name));
        }
    }
}
