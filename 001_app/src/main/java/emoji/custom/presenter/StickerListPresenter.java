/*
 * Presenter for the full sticker list: it requests pages through StickerListPageCallback and
 * reads, fills states for and saves stickers in the sticker manager. Its callback field shadows
 * the base one with a narrower type; both are set to the same object, so connection events through
 * the base field and page events through this one reach one listener.
 */
package emoji.custom.presenter;

import app.resources.strings.CoreProvider;
import app.sticker.model.StickerBean;
import com.syvitia.im.core.dao.model.StickerInfo;

import java.util.List;

public class StickerListPresenter extends EmojiLoadPresenter {
    public StickerListCallback callback;

    public StickerListPresenter(StickerListCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public StickerBean findSticker(String key) {
        return CoreProvider.getInstance().getStickerManager().queryStickerByKey(key);
    }

    public List<StickerBean> cacheStickers(List<StickerBean> list) {
        // States are filled into the given list, which is returned as is.
        CoreProvider.getInstance().getStickerManager().fillStickerStates(list);
        return list;
    }

    public void updateStickers(List<StickerInfo> list) {
        CoreProvider.getInstance().getStickerManager().saveStickerInfos(list);
    }

    public void loadStickerPage(int i, int i2) {
        CoreProvider.getInstance().getStickerManager().requestStickerPage(i, i2, new StickerListPageCallback(this, getRouter()));
    }

    /**
     * Reads the whole stored list rather than one page and fills states before returning it.
     */
    public final List<StickerBean> loadAndCache() {
        List<StickerBean> stickerList = getStickerList();
        CoreProvider.getInstance().getStickerManager().fillStickerStates(stickerList);
        return stickerList;
    }

    public List<StickerBean> getRecentStickers() {
        return CoreProvider.getInstance().getStickerManager().queryStickers(5);
    }

    public final List<StickerBean> getStickerList() {
        return CoreProvider.getInstance().getStickerManager().queryAllStickers();
    }

    public interface StickerListCallback extends EmojiLoadCallback {
        void onStickersFailed(int errCode, List<StickerBean> list);

        void onStickersLoaded(List<StickerBean> list, long itemCount, long nextOffset);
    }
}
