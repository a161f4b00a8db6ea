/*
 * Loads a page of comments for one moment off the UI thread, merges it into
 * MomentCommentPresenter2's comment list, and reports back to the view. A refresh first clears the
 * list and its paging markers. A load-more first takes out entries whose timestamp is 0 and asks
 * for that many extra rows. onResult then decides whether to chain another request through
 * callRequestData. presenter.hasMore serves as the guard, so a second chained request is not
 * started while one is pending.
 */
package app.sns.moment;

import com.syvitia.im.core.dao.model.MomentCommentMine;

import app.task.async.SimpleBackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class CommentLoadTask extends SimpleBackgroundTask<Boolean, Integer> {

    private final MomentCommentPresenter2 presenter;
    private final int filterType;
    private final String momentId;
    private final int source;
    private final boolean needLoadMore;

    public CommentLoadTask(MomentCommentPresenter2 presenter, Boolean param, int contentType, String momentId, int nCmtSvrId, boolean b) {
        super(param);
        this.presenter = presenter;
        filterType = contentType;
        this.momentId = momentId;
        source = nCmtSvrId;
        needLoadMore = b;
    }

    /**
     * Walks the list backwards, so remove(i) never shifts an entry that still has to be checked.
     * Matches come back in reverse list order, and the result is null when nothing matches or the
     * list is empty.
     */
    public final List<MomentCommentMine> findCommentsByTimestamp(long timestamp) {
        List<MomentCommentMine> result = null;
        if (MomentCommentPresenter2.getComments(presenter) != null && MomentCommentPresenter2.getComments(presenter).size() > 0) {
            int startIndex = MomentCommentPresenter2.getComments(presenter).size() - 1;
            for (int i = startIndex; i >= 0; i--) {
                MomentCommentMine value = MomentCommentPresenter2.getComments(presenter).get(i);
                if (value.getTimestamp() == timestamp) {
                    if (result == null) {
                        result = new ArrayList<>(1);
                    }
                    MomentCommentPresenter2.getComments(presenter).remove(i);
                    result.add(value);
                }
            }
        }
        return result;
    }

    @Override
    public Integer doInBackground(Boolean isRefresh) {
        List<MomentCommentMine> cachelist = null;
        if (isRefresh) {
            if (MomentCommentPresenter2.getComments(presenter) != null) {
                MomentCommentPresenter2.getComments(presenter).clear();
                MomentCommentPresenter2.setNextPageMaxTime(presenter, 0L);
                MomentCommentPresenter2.setLastSeq(presenter, 0L);
                MomentCommentPresenter2.getSeenCommentIds(presenter).clear();
            }
        } else {
            // The timestamp-0 entries are taken out before loading, and they are put back only if
            // the page comes back empty.
            cachelist = findCommentsByTimestamp(0);
        }

        int cachelistSize = 0;
        if (cachelist != null) {
            cachelistSize = cachelist.size();
        }

        {
            List<MomentCommentMine> commentListCache = new ArrayList<>();
            int queryCount = 20;
            // Asks for 20 rows plus the number taken out; for example, 3 taken out gives 23.
            queryCount += cachelistSize;
            MomentCommentPresenter2.loadPage(presenter, commentListCache, filterType,
                    momentId, source, queryCount);

            if (MomentCommentPresenter2.getComments(presenter) == null) {
                MomentCommentPresenter2.setComments(presenter, new ArrayList<MomentCommentMine>());
            }
            int cacheCount = commentListCache.size();
            // A page with rows replaces the entries that were taken out, and those entries are
            // restored only when loadPage returned nothing.
            if (cacheCount > 0) {
                MomentCommentPresenter2.getComments(presenter).addAll(commentListCache);
            } else if (cachelistSize > 0) {
                MomentCommentPresenter2.getComments(presenter).addAll(cachelist);

            }
            // Counts only rows beyond those taken out: 23 loaded with 3 taken out gives 20, while
            // 2 loaded with 3 taken out gives 0 rather than -1.
            return Math.max(0, cacheCount - cachelistSize);
        }
    }

    @Override
    public void onResult(Integer resultCount) {

        // Drops the result when the view is gone or the request token was cancelled, so a stale
        // page never reaches the view.
        if (MomentCommentPresenter2.getView(presenter) == null || MomentCommentPresenter2.getRequestToken(presenter).isCancelled()) return;

        boolean hasMore = needLoadMore;
        boolean shouldLoadMore = false;
        if (param) {
            // On a refresh, fewer than 4 new rows asks for another load right away.
            shouldLoadMore = resultCount < 4;
        } else {
            // On a load-more, an empty page chains another request only while the view reports
            // more and nextSkipCount stays under 5. Once getSkipCount reaches 5 and the page is
            // empty, hasMore is forced to false so paging stops.
            if (resultCount == 0 && needLoadMore
                    && presenter.hasMoreComments()
                    && MomentCommentPresenter2.nextSkipCount(presenter) < 5) {
                shouldLoadMore = true;
            }
            if (MomentCommentPresenter2.getSkipCount(presenter) >= 5 && resultCount == 0) {
                hasMore = false;

            }
        }
        MomentCommentPresenter2.getView(presenter).onCommentsShown(param,
                MomentCommentPresenter2.getComments(presenter), hasMore, shouldLoadMore);
        // presenter.hasMore marks a chained request as in flight; MomentCommentCallback clears it
        // after it dispatches the result.
        if (shouldLoadMore && !presenter.hasMore) {
            presenter.hasMore = true;
            MomentCommentPresenter2.callRequestData(presenter);
        }
    }
}
