/*
 * Listens to sns events on behalf of MomentCommentPresenter2. While the presenter is loading, each
 * publish or upload event lowers its pending count and refreshes the empty state. A
 * comments-loaded event always goes to the view when one is attached. It goes to the presenter's
 * result path only when a chained request is pending, or when a refresh is running for a content
 * type other than 7 or 1.
 */
package app.sns.moment;

import com.syvitia.im.core.dao.model.MomentCommentMine;

import app.listener.sns.SnsListenerImpl;

import java.util.List;

public class MomentCommentCallback extends SnsListenerImpl {

    final MomentCommentPresenter2 presenter;

    public MomentCommentCallback(MomentCommentPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSnsVideoPublished(String momentId, int errCode, long momentSvrId, String cmtId) {
        if(MomentCommentPresenter2.isLoading(presenter)){
            MomentCommentPresenter2.decrementPendingCount(presenter);
            MomentCommentPresenter2.callUpdateEmptyState(presenter);
        }
    }

    @Override
    public void onSnsMediaUploaded(int errCode, String momentId, String momentSvrId, int cmtId, long timestamp, String cmtSvrId) {
        // Unlike the publish event, an upload also turns on the empty tip before the count is
        // lowered.
        if(MomentCommentPresenter2.isLoading(presenter)) {
            MomentCommentPresenter2.setShowEmptyTip(presenter,true);
            MomentCommentPresenter2.decrementPendingCount(presenter);
            MomentCommentPresenter2.callUpdateEmptyState(presenter);
        }
    }

    @Override
    public void onSnsCommentsLoaded(int errCode, int timeStampCount, int totalCount,
                                    boolean getMore, boolean hasMore, List<MomentCommentMine> commentListCache) {
        if(MomentCommentPresenter2.getView(presenter)!=null){
            MomentCommentPresenter2.getView(presenter).onCommentsInfo(errCode, timeStampCount, totalCount,
                    getMore, hasMore);
        }
        if(presenter.hasMore || (MomentCommentPresenter2.isRefreshing(presenter) &&
                (MomentCommentPresenter2.getContentType(presenter) != 7 && MomentCommentPresenter2.getContentType(presenter) != 1))){
            MomentCommentPresenter2.dispatchLoadResult(presenter, errCode, timeStampCount, totalCount, getMore,
                    hasMore, commentListCache);
            // Clearing hasMore lets CommentLoadTask start the next chained request.
            presenter.hasMore = false;
        }
    }
}
