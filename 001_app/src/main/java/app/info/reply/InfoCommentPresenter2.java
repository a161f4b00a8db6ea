/*
 * Comment presenter for an information item. Each action sends a request through the news module
 * and passes a callback that holds this presenter and its router. The callbacks read listener and
 * update commentIds and iSkip, so the ids already shown and the paging offset live here while
 * results arrive asynchronously. Several methods call a module operation with a different name, so
 * read each call rather than the method name before changing it.
 */
package app.info.reply;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import news.info.view.InfoCommentActions;

import java.util.HashSet;

public class InfoCommentPresenter2 extends ActivityDelegateImpl implements InfoCommentActions {

    public InfoCommentActions.InfoCommentCallback listener;
    /**
     * Ids of comments already handed to the listener; CommentListCallback uses it to drop
     * duplicates, and a refresh clears it.
     */
    public HashSet<Long> commentIds = new HashSet<>();
    /**
     * Offset for the next page; CommentListCallback sets it from the response's next-skip value.
     */
    public long iSkip = 0L;

    @Override
    public void likeInfo(String lLInfoId, long lCommentId) {
        CoreProvider.getInstance().getNewsModule().likeComment(lLInfoId, lCommentId, new InfoLikeOpCallback(this, getRouter(), lCommentId));
    }

    @Override
    public void deleteComment(String lLInfoId, long lCommentId) {
        // Sends voteComment, and CommentLikeCallback reports the result as onLikeResult.
        CoreProvider.getInstance().getNewsModule().voteComment(lLInfoId, lCommentId, new CommentLikeCallback(this, getRouter(), lCommentId));
    }

    @Override
    public void loadComments(String lLInfoId, long iType, boolean refresh) {
        // A refresh starts again at offset 0 with an empty id set, so the first page is not
        // filtered against comments from the previous list.
        if (refresh) {
            iSkip = 0;
            commentIds.clear();
        }
        CoreProvider.getInstance().getNewsModule().loadComments(lLInfoId, iSkip, 0L, iType, new CommentListCallback(this, getRouter(), refresh));
    }

    @Override
    public void unlikeInfo(String lLInfoId, long lCommentId) {
        // Sends the news module's deleteComment; on success CommentDeleteCallback removes the id
        // from commentIds.
        CoreProvider.getInstance().getNewsModule().deleteComment(lLInfoId, lCommentId, new CommentDeleteCallback(this, getRouter()));
    }

    @Override
    public void replyComment(String lLInfoId, long lCommentId, long lReplyId, long iType) {
        // InfoOpCallback reports every result, success or failure, through onRefreshError.
        CoreProvider.getInstance().getNewsModule().operateComment(lLInfoId, lCommentId, lReplyId, iType, new InfoOpCallback(this, getRouter()));
    }

    @Override
    public void likeReply(String lLInfoId, long lCommentId, long lReplyId) {
        // The response starts a refetch of the comment through CommentPostFetchStartCallback.
        CoreProvider.getInstance().getNewsModule().likeReply(lLInfoId, lCommentId, lReplyId, new CommentPostFetchStartCallback(this, getRouter()));
    }

    @Override
    public void editComment(String lLInfoId, String sContent) {
        // lLInfoId is also given to the callback, because the follow-up fetch needs it.
        CoreProvider.getInstance().getNewsModule().postComment(lLInfoId, sContent, new CommentSubmitCallback(this, getRouter(), lLInfoId));
    }

    @Override
    public void replyInfo(String lLInfoId, long lCommentId, String sContent, String sExcludeUsersList) {
        CoreProvider.getInstance().getNewsModule().postReply(lLInfoId, lCommentId, sExcludeUsersList, sContent, new ReplySubmitCallback(this, getRouter()));
    }
}
