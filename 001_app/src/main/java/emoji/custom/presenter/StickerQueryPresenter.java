/*
 * Thin presenter that looks up a sticker by id and saves a new state for it through the sticker
 * manager, with connection events handled by EmojiLoadPresenter.
 */
package emoji.custom.presenter;

import app.resources.strings.CoreProvider;
import app.sticker.model.StickerBean;

public class StickerQueryPresenter extends EmojiLoadPresenter {

    public EmojiLoadCallback callback;

    public StickerQueryPresenter(EmojiLoadCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public StickerBean findStickerById(long stickerId) {
        return CoreProvider.getInstance().getStickerManager().queryStickerById(stickerId);
    }

    public void updateStickerState(long stickerId, int state) {
        CoreProvider.getInstance().getStickerManager().saveStickerState(stickerId, state);
    }
}
