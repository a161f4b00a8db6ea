package emoji.custom.presenter;

import app.resources.strings.CoreProvider;
import app.sticker.model.StickerBean;

/**
 * Looks up a single sticker and saves its state by id; the callback field mirrors the base
 * presenter's.
 */
public class StickerQueryPresenter extends EmojiLoadPresenter {

    public EmojiLoadCallback callback;

    public StickerQueryPresenter(EmojiLoadCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public StickerBean findStickerById(long j) {
        return CoreProvider.getInstance().getStickerManager().queryStickerById(j);
    }

    public void updateStickerState(long j, int i) {
        CoreProvider.getInstance().getStickerManager().saveStickerState(j, i);
    }
}
