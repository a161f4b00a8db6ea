/*
 * Pages through the news timeline, either by game and type or by search text, both through the
 * news module's loadTimeline with mode 1 or 2. One skip offset is reset on refresh and advanced by
 * the handlers from each response's next offset, so loading and searching share the same cursor.
 */
package app.info.reply;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import news.info.view.InfoListView;

public class InfoTimelinePresenter extends ActivityDelegateImpl
        implements InfoListView {

    public long skip;
    public TimelineCallback callback;

    public InfoTimelinePresenter(TimelineCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadTimeline(long gameId, long type, boolean refresh) {
        if (refresh) {
            skip = 0;
        }
        // Mode 1 passes gameId and type with no text; the argument after skip is fixed at 0.
        CoreProvider.getInstance().getNewsModule()
                .loadTimeline(1, gameId, type, skip, 0, null, new TimelineLoadHandler(this, getRouter(), refresh));
    }

    @Override
    public void searchTimeline(String text, boolean refresh) {
        if (refresh) {
            skip = 0;
        }
        // Mode 2 zeroes game and type and passes the search text.
        CoreProvider.getInstance().getNewsModule()
                .loadTimeline(2, 0, 0, skip, 0, text, new TimelineSearchHandler(this, getRouter(), refresh));
    }

    public static long setSkip(InfoTimelinePresenter infoTimelinePresenter, long skip) {
        infoTimelinePresenter.skip = skip;
        return skip;
    }

    public static TimelineCallback getCallback(InfoTimelinePresenter infoTimelinePresenter) {
        return infoTimelinePresenter.callback;
    }
}
