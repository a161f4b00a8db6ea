/*
 * Carries out comment and reply actions for one screen through the video module from CoreProvider.
 * Each request gets its own callback object that reaches back into this presenter through the
 * static accessors at the end. Reply paging state is shared with those callbacks: iSkip holds the
 * next offset, and replyIds holds the reply ids already shown or added. loadReplies with refresh
 * resets both before a new first page. Results reach the screen only through the CommentCallback
 * given to the constructor.
 */
package app.video.interaction;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.im.core.dao.model.AccountInfo;

import java.util.HashSet;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class VideoCommentPresenter extends ActivityDelegateImpl implements VideoCommentView {

    /**
     * Offset for the next reply page. A refresh in loadReplies resets it to 0, and
     * ReplyListCallback overwrites it with the server's next offset.
     */
    public long iSkip;

    /**
     * Only stored and returned here; the presenter never reads it itself.
     */
    public TranslateBean translateBean;
    public VideoCommentView.CommentCallback listener;
    /**
     * Holds the comment last loaded by CommentAddCallback; it stays null until a load succeeds.
     */
    public InformationComment currentComment;

    /**
     * Shared with ReplyListCallback, which filters on it and adds to it, ReplyAddCallback, which
     * adds, and ReplyDeleteCallback, which removes.
     */
    public HashSet<Long> replyIds = new HashSet<>();


    public VideoCommentPresenter(VideoCommentView.CommentCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean isCurrentUser(String userName) {
        // Returns false when no account info is available.
        AccountInfo user = CoreProvider.getInstance().getAccountInfo();
        return (user != null && user.getUserName().equals(userName));
    }

    @Override
    public TranslateBean getTranslateBean() {
        return translateBean;
    }

    @Override
    public void likeComment(long videoId, long editorId, long commentId) {
        // The comment id is also given to the callback, so a failed like can still report which
        // comment it was for.
        CoreProvider.getInstance().getVideoModule()
                .likeVideoComment(videoId, editorId, commentId,
                        new CommentLikeCallback(this, getRouter(), commentId));
    }

    @Override
    public void loadComment(long linkId, long roleId, long moduleId) {
        // The three ids are passed through in the order received.
        CoreProvider.getInstance().getVideoModule().getVideoComment(linkId, roleId, moduleId, new CommentAddCallback(this, getRouter()));
    }

    @Override
    public void unlikeComment(long videoId, long editorId, long commentId) {
        // Uses CommentLikeOpCallback, so an unlike result reaches the listener through
        // onCommentLiked, like a like does.
        CoreProvider.getInstance().getVideoModule()
                .unlikeVideoComment(videoId, editorId, commentId, new CommentLikeOpCallback(this, getRouter(), commentId));
    }

    @Override
    public void loadHistory(long videoId, long editorId) {
        CoreProvider.getInstance().getVideoModule()
                .getHistoryVideo(videoId, editorId, new HistoryCallback(this, getRouter()));
    }

    @Override
    public InformationComment getCurrentComment() {
        return currentComment;
    }

    @Override
    public void setTranslateBean(TranslateBean translateBean) {
        this.translateBean = translateBean;
    }

    @Override
    public void deleteComment(long videoId, long editorId, long commentId) {
        CoreProvider.getInstance().getVideoModule()
                .deleteVideoComment(videoId, editorId, commentId, new CommentDeleteCallback(this, getRouter()));
    }

    @Override
    public void likeReply(long videoId, long editorId, long commentId, long replyId) {
        // Always passes 0L as the operation, whereas replyLike passes the caller's value. Both
        // report only a code through onOpDone.
        CoreProvider.getInstance().getVideoModule()
                .operateComment(videoId, editorId, commentId, replyId, 0L, new CommentOpCallback(this, getRouter()));
    }

    @Override
    public void loadReplies(long videoId, long editorId, long commentId, boolean refresh) {
        // A refresh restarts at offset 0 and forgets the seen ids. Without clearing, every reply
        // already shown would be filtered out of the refreshed first page.
        if (refresh) {
            iSkip = 0;
            replyIds.clear();
        }
        // The current iSkip is sent as the offset, followed by a fixed 0L.
        CoreProvider.getInstance().getVideoModule()
                .getReplyComments(videoId, editorId,
                        commentId,
                        iSkip, 0L,
                        new ReplyListCallback(this, getRouter(), refresh));
    }

    @Override
    public void addReply(long videoId, long editorId,
                         long livingId,
                         String display,
                         String content) {
        // content and display are passed to replyComment in that order, the reverse of this
        // method's parameter order.
        CoreProvider.getInstance().getVideoModule()
                .replyComment(videoId, editorId, livingId, content, display,
                        new ReplyCommentCallback(this, getRouter(), videoId, editorId));
    }

    @Override
    public void deleteReply(long videoId, long editorId,
                            long commentId,
                            long replyId) {
        CoreProvider.getInstance().getVideoModule()
                .deleteReplyComment(videoId, editorId, commentId, replyId,
                        new ReplyDeleteCallback(this, getRouter()));
    }

    @Override
    public void replyLike(long videoId, long editorId,
                          long commentId,
                          long replyId,
                          long op) {
        CoreProvider.getInstance().getVideoModule()
                .operateComment(videoId, editorId, commentId, replyId, op,
                        new ReplyOpCallback(this, getRouter()));
    }

    /**
     * Static accessors that let the callbacks read and change presenter state. The setters return
     * the value they store.
     */
    public static CommentCallback getListener(VideoCommentPresenter presenter) {
        return presenter.listener;
    }

    public static long setNextSkip(VideoCommentPresenter presenter, long iSkip) {
        presenter.iSkip = iSkip;
        return iSkip;
    }

    public static InformationComment setCurrentComment(VideoCommentPresenter presenter, InformationComment comment) {
        presenter.currentComment = comment;
        return comment;
    }

    /**
     * Returns the raw HashSet, so callers add and remove boxed ids with no element type check.
     */
    public static HashSet getReplyIds(VideoCommentPresenter presenter) {
        return presenter.replyIds;
    }
}
