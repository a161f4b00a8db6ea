/*
 * Actions on the comments of one information item (loading, replying, liking, deleting and
 * editing), with outcomes reported through InfoCommentCallback.
 */
package news.info.view;

import app.lifecycle.delegate.ActivityDelegate;
import com.syvitia.android.im.core.model.InformationComment;

import java.util.List;

public interface InfoCommentActions extends ActivityDelegate {

    /**
     * The boolean tells whether a further page is wanted rather than a fresh load.
     */
    void loadComments(String infoId, long commentId, boolean loadMore);

    void replyComment(String infoId, long commentId, long replyId, long targetId);

    void likeReply(String infoId, long commentId, long replyId);

    void replyInfo(String infoId, long commentId, String text, String replyId);

    void unlikeInfo(String infoId, long commentId);

    void deleteComment(String infoId, long commentId);

    void likeInfo(String infoId, long commentId);

    void editComment(String infoId, String commentId);

    /**
     * onCommentsLoaded returns both whether more exist and whether the page was a further one.
     * Refresh failures have their own onRefreshError separate from onError, and added and updated
     * comments arrive whole.
     */
    interface InfoCommentCallback {
        void onCommentsLoaded(List<InformationComment> list, boolean hasMore, boolean loadMore);

        void onError(int errCode);

        void onRefreshError(int errCode);

        void onDeleted(long id);

        void onLikeResult(int errCode, long likeId, long id);

        void onCommentAdded(InformationComment comment);

        void onCommentUpdated(InformationComment comment);
    }
}
