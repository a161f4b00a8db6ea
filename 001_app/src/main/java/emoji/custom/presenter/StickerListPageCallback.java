/*
 * Reports a sticker list page result to StickerListPresenter's callback, always with the locally
 * stored stickers after their states are refreshed.
 */
package emoji.custom.presenter;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.sticker.model.ListPageResult;

public class StickerListPageCallback extends CacheHolder<ListPageResult> {
    public final StickerListPresenter presenter;

    public StickerListPageCallback(StickerListPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ListPageResult listPageResult) {
        // With no callback attached nothing happens, not even the error toast.
        if (this.presenter.callback != null) {
            if (errCode == 0) {
                this.presenter.callback.onStickersLoaded(
                        this.presenter.loadAndCache(),
                        listPageResult.iItemCount,
                        listPageResult.iSkipCount + listPageResult.iItemCount);
            } else {
                this.presenter.callback.onStickersFailed(
                        errCode, this.presenter.loadAndCache());
                // The callback is told first, then the toast is attempted.
                ErrorMessages.tryShowErrorToast(errCode);
            }
        }
    }
}
