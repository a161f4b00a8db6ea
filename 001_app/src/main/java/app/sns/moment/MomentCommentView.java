/*
 * Declares the comment detail screen for one moment: sending, deleting, liking, hiding and
 * translating comments and replies. MomentCommentListener carries the results back, from send and
 * delete result codes up to loaded comment pages with their refresh and end flags and a time
 * value.
 */
package app.sns.moment;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.MomentComment;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface MomentCommentView extends ActivityDelegate {
    void showCommentReply(MomentComment moment, SnsReplyCommentInfo reply);

    void addCommentReply(MomentComment comment, String content);

    String getMomentId();

    void praiseMoment(String momentId, long momentSvrId, String commentSvrId, int reason);

    void deleteReply(MomentComment comment, SnsReplyCommentInfo reply);

    void updateComment(String momentId, long momentSvrId, int commentCount, boolean hot, long skipCount, long lastSeq, long time);

    void deleteMomentComment(String momentId, long momentSvrId, long commentSvrId);

    boolean hasTranslation(String momentId);

    void sendMomentComment(int lastCommentId, String content, long userId, String stringExtra, int nChatContentType);

    void likeMomentComment(String commentId, long svrCommentId);

    void showTranslation(TranslateBean bean);

    void hideMomentComment(String commentId, long svrCommentId);

    TranslateBean getTranslateBean();

    /** Deletes one of the moment's comments (operation 4); the local copy goes as well. */
    void deleteComment(String momentId, long commentId, String clientId, int source);

    interface MomentCommentListener {

        /**
         * Reply and comment send results have the same shape: a result code, the moment id, a
         * session id and the server moment id.
         */
        void onReplySent(int ret, String momentId, long sessionId, String momentSvrId);

        void onCommentSent(int ret, String momentId, long sessionId, String momentSvrId);

        void onMomentLoadFailed(int errorCode);

        void onCommentEdited(MomentComment mineComment, String s);

        /**
         * This is the only default method in the listener, so implementers may leave this overload
         * empty, but the int overload of onMomentLoadFailed still has to be written.
         */
        default void onMomentLoadFailed(MomentComment mineComment, SnsReplyCommentInfo commentInfo) {
        }

        void onReplyDeleted(MomentComment comment, SnsReplyCommentInfo reply);

        /** A reply just posted, fetched back from the server. */
        void showCommentReply(MomentComment comment, SnsReplyCommentInfo reply);

        /** A comment's translation arrived (CachedTranslator, through ForwardingListener). */
        void onSuccess(int requestId, String momentId, long commentId, String translatedText);

        /** A comment's translation failed; originalText is the text that was sent. */
        void onFailure(int requestId, String momentId, long commentId, String originalText);

        void onMomentError(int errorCode);

        void onCommentDeleted(int ret, long moment_svr_id, long comment_id);


        void onLikeResult(long commentId, long replyId);

        void onCommentsLoaded(String reqId, List<MomentComment> newItems, boolean isRefresh,
                              boolean isEnd, long time);
    }
}
