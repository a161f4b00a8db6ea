/*
 * Presenter contract for an information item's comment list: sending, replying, loading, deleting,
 * reporting, hiding, blocking and removing comments. The nested callback reports single comments
 * that were loaded or added, deletions, pages of the list with load-more and clear-all flags, like
 * results and failures.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface CommentListView extends ActivityPresenter {
    void sendComment(String informationId, long replyId, String commentText, String eventId);
    void replyToCommentText(String informationId, String commentText);
    void loadComments(String informationId, long infoType, boolean isRefresh);
    void deleteCommentReply(String infoId, long replyId, long ventId, long fromUserId);
    void reportCommentItem(String informationId, long reportId, long replyId);
    void hideCommentItem(String eventId, long informationId);
    void blockCommentItem(String eventId, long informationId);
    void removeComment(String eventId, long informationId);

    interface CommentListCallback {
        void onCommentLoaded(InformationComment informationComment);
        void onCommentDeleted(long eventId);
        void onCommentAdded(InformationComment informationComment);
        void onCommentListLoaded(List<InformationComment> informationComments, boolean isLoadMore, boolean isClearAll);
        void onLoadFailed(int line);
        /**
         * It has the same shape as ReplyCommentCallback.onLikeChanged: a status, the like count
         * and a like flag as a long.
         */
        void onLikeResult(int status, long likeCount, long isLike);
        void onOperationFailed(int errCode);
    }
}
