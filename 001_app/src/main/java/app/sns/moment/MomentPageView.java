/*
 * Declares paging controls for a moment list screen (refresh, load more, progress, empty and
 * no-more states). MomentPageListener reports state changes, load finish and error codes back.
 */
package app.sns.moment;

import app.lifecycle.delegate.ActivityDelegate;

public interface MomentPageView extends ActivityDelegate {
    void setRefreshEnabled(boolean hasRefresh);

    void setLoadMoreEnabled(boolean hasLoadMore);

    void setProgressVisible(boolean visible);

    void showNoMore();

    void setEmptyVisible(boolean visible);

    public interface MomentPageListener {
        void onStateChanged(boolean refreshDone, boolean loadMoreDone, boolean isEmpty, boolean isFirst);

        void onLoadFinished();

        void onErrorCode(int errCode);
    }
}
