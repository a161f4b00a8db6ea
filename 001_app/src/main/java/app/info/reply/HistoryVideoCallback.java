/*
 * Forwards a history video result and its error code to the mention presenter's callback without
 * checking either, so the callback must handle a failed or null item. Nothing is sent when no
 * callback is set.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.HistoryVideoItem;

public class HistoryVideoCallback extends CacheHolder<HistoryVideoItem> {
    public final MentionPresenter mentionPresenter;

    public HistoryVideoCallback(MentionPresenter mentionPresenter,
                                RefTracker router) {
        super(router);
        this.mentionPresenter = mentionPresenter;
    }

    @Override
    public void onEvent(int errCode, HistoryVideoItem historyVideoItem) {
        if (mentionPresenter.getCallback() != null) {
            mentionPresenter.getCallback().onHistoryVideos(errCode, historyVideoItem);
        }
    }
}
