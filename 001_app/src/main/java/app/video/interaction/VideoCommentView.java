/*
 * Declares what a video comment screen can ask for: loading a comment, its history and pages of
 * replies, liking and unliking, and deleting and adding replies. It also keeps a current comment
 * and a TranslateBean. Every action reports back asynchronously through the nested
 * CommentCallback, which the implementing presenter receives at construction.
 */
package app.video.interaction;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * 评论视图层
 */
public interface VideoCommentView extends ActivityDelegate {

    boolean isCurrentUser(String userName);

    TranslateBean getTranslateBean();

    void likeComment(long videoId, long editorId, long commentId);

    void loadComment(long videoId, long editorId, long commentId);

    void unlikeComment(long videoId, long editorId, long commentId);

    void loadHistory(long videoId, long editorId);

    void deleteComment(long videoId, long editorId, long commentId);

    /**
     * Takes no operation argument, unlike replyLike below.
     */
    void likeReply(long videoId, long editorId, long commentId, long replyId);

    void loadReplies(long videoId, long editorId, long commentId, boolean refresh);

    void addReply(long videoId, long editorId, long commentId, String content, String translatedContent);

    void deleteReply(long videoId, long editorId, long commentId, long replyId);

    void replyLike(long videoId, long editorId, long commentId, long replyId, long event);

    /**
     * Stays null until a loadComment call succeeds.
     */
    InformationComment getCurrentComment();

    void setTranslateBean(TranslateBean translateBean);

    interface CommentCallback {

        /**
         * Called only after the comment has become the current comment.
         */
        void onCommentLoaded(InformationComment comment);

        void onError(int code);

        /**
         * Called with any code; the receiver must check it before using the item.
         */
        void onHistoryLoaded(int code, HistoryVideoItem history);

        /**
         * replies holds only ids not seen since the last refresh. hasMore is true when the
         * server's next offset differs from the offset requested.
         */
        void onRepliesLoaded(String editor, List<InformationReplyCommentInfo> replies, boolean refresh, boolean hasMore);

        /**
         * Receives both like and unlike results. On failure, count is 0 and commentId is the id
         * from the request.
         */
        void onCommentLiked(int code, long commentId, long count);

        void onCommentDeleted(long commentId);

        void onReplyDeleted(long replyId);

        /**
         * Called with the comment fetched after a reply is posted, once its reply id has been
         * recorded.
         */
        void onReplyAdded(InformationComment replyComment);

        /**
         * Receives only the status code of a reply operation.
         */
        void onOpDone(int code);

    }
}
