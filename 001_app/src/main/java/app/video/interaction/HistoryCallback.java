/*
 * Passes the code and item from loadHistory straight to onHistoryLoaded, whether or not the load
 * succeeded. The listener must check the code itself before using the item. Nothing happens
 * without a listener.
 */
package app.video.interaction;

import com.syvitia.android.im.core.model.HistoryVideoItem;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 视频历史记录回调
 */
public class HistoryCallback extends CacheHolder<HistoryVideoItem> {

    public final VideoCommentPresenter presenter;

    public HistoryCallback(VideoCommentPresenter presenter,
                           RefTracker reference) {
        super(reference);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, HistoryVideoItem historyInfo) {
        if (VideoCommentPresenter.getListener(presenter) != null)
            VideoCommentPresenter.getListener(presenter).onHistoryLoaded(code, historyInfo);
    }
}
