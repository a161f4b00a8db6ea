/*
 * Handles each custom emoji page response, chaining page requests and telling the view only once
 * paging ends.
 */
package emoji.custom.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import app.sticker.model.ListPageInfo;

public class EmojiPageCallback extends CacheHolder<ListPageInfo> {
    public final CustomEmojiPresenter presenter;

    public EmojiPageCallback(CustomEmojiPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ListPageInfo listPageInfo) {
        if (errCode == 0) {
            // A positive skip with a non-empty total requests the next page
            if (listPageInfo.iSkip > 0 && 0 != listPageInfo.iTotal) {
                // E.g. iSkip 20 with iTotal 50 stores 20 in pageIndex and requests from skip 20;
                // this repeats until iSkip is 0 or less or iTotal is 0.
                this.presenter.pageIndex = listPageInfo.iSkip;
                this.presenter.loadPage(this.presenter.pageIndex);
                return;
            }
            // The view gets the full stored list from the sticker manager, not just this page.
            presenter.view.onEmojisLoaded(CoreProvider.getInstance().getStickerManager().getCustomEmojiList(), listPageInfo.iSkip, listPageInfo.iTotal);
            return;
        }
        presenter.view.onError(errCode);
    }
}
