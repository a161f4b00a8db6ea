/*
 * Handles StickerPagePresenter's page response: on success it reports the stored list and its
 * pinned subset, then saves position and total; on failure it reports the stored list with the
 * error code.
 */
package emoji.custom.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.sticker.model.ListPageResult;
import app.sticker.model.StickerBean;

import java.util.ArrayList;
import java.util.List;

public class StickerFilterCallback extends CacheHolder<ListPageResult> {
    public final StickerPagePresenter presenter;

    public StickerFilterCallback(StickerPagePresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ListPageResult listPageResult) {
        if (errCode == 0) {
            if (presenter.callback != null) {
                List<StickerBean> stickers = presenter.loadAndCache();
                // The last argument is the next offset, e.g. skip 20 with 10 items gives 30.
                presenter.callback.onStickersLoaded(
                        stickers,
                        listPageResult.iItemCount,
                        listPageResult.iSkipCount + listPageResult.iItemCount);

                // Pinned stickers keep the order of the full list.
                List<StickerBean> pinned = new ArrayList<>();
                for (StickerBean sticker : stickers) {
                    if (sticker.isPinned()) {
                        pinned.add(sticker);
                    }
                }
                presenter.callback.onFilteredStickers(pinned);
            }
            // Position and total are saved even with no callback attached; iTotal is cast to int.
            presenter.setPosition(-1);
            presenter.setTotal((int) listPageResult.iTotal);
            return;
        }
        if (presenter.callback != null) {
            presenter.callback.onStickersFailed(
                    errCode, presenter.getStickerList());
        }
    }
}
