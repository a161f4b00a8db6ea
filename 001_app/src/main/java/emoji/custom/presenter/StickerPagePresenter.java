/*
 * Presenter for the sticker list read through queryMyStickers: page requests go through
 * StickerFilterCallback, which calls setPosition and setTotal back on this presenter after a
 * successful load. Like StickerListPresenter it keeps a narrower callback field set to the same
 * object as the base one.
 */
package emoji.custom.presenter;

import app.resources.strings.CoreProvider;
import app.sticker.model.StickerBean;

import java.util.List;

public class StickerPagePresenter extends EmojiLoadPresenter {

    public StickerPageCallback callback;

    public interface StickerPageCallback extends EmojiLoadCallback {
        void onFilteredStickers(List<StickerBean> list);

        void onStickersLoaded(List<StickerBean> list, long itemCount, long nextOffset);

        void onStickersFailed(int errCode, List<StickerBean> list);
    }

    public StickerPagePresenter(StickerPageCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public List<StickerBean> getStickersByType(int type) {
        return CoreProvider.getInstance().getStickerManager().queryStickers(type);
    }

    public final void setPosition(int position) {
        // StickerFilterCallback passes -1 after each successful page.
        CoreProvider.getInstance().getStickerManager().saveStickerPosition(position);
    }

    public final void setTotal(int total) {
        CoreProvider.getInstance().getStickerManager().saveStickerTotal(total);
    }

    public void loadStickerPage(int i, int i2) {
        CoreProvider.getInstance().getStickerManager().requestMyStickerPage(i, i2, 0L, new StickerFilterCallback(this, getRouter()));
    }

    /**
     * Unlike StickerListPresenter, this reads queryMyStickers, then fills states in place.
     */
    public final List<StickerBean> loadAndCache() {
        List<StickerBean> stickerList = getStickerList();
        CoreProvider.getInstance().getStickerManager().fillStickerStates(stickerList);
        return stickerList;
    }

    public final List<StickerBean> getStickerList() {
        return CoreProvider.getInstance().getStickerManager().queryMyStickers();
    }
}
