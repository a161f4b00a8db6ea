/*
 * Declares the single-comment screen: sending, resending, liking, hiding, reporting, translating
 * and deleting a comment, and sending or showing replies to it. SnsCommentListener is the matching
 * interface for results.
 */
package app.sns.moment;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.Moment;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface SnsCommentView extends ActivityDelegate {

    void sendComment(String momentId, long momentSvrId, long commentId, String content, int type);

    void setCommentLiked(String momentId, long momentSvrId, boolean like);

    void reportComment(String momentId, long momentSvrId);

    Moment getMomentById(String momentId);

    void hideComment(String momentId, long momentSvrId);

    SnsCommentInfo getSnsCommentInfo();

    void resendComment(String momentId, long commentSvrIdMoment, long commentId, String s, int type);

    void showTranslation(TranslateBean bean);

    void likeComment(String momentId, long commentSvrId);

    void sendReply(String momentId, long commentSvrIdMoment, long replySvrId, long replyID, String content, String at);

    void showReplyComment(SnsCommentInfo commentSvrId, SnsReplyCommentInfo replySvrId, String content, long replyID);

    void deleteComment(String momentId, long commentSvrIdMoment, long commentSvrId);

    boolean hasTranslation(String momentId);

    TranslateBean getTranslateBean();

    /**
     * Comment results come back here. onError and onInformationOpResult both carry only an error code.
     * onReplyListLoaded adds the request id with refresh and has-more flags.
     */
    public interface SnsCommentListener {

        void onCommentLoaded(SnsCommentInfo commentInfo);

        /**
         * The parent commentInfo comes with each reply page, so the receiver gets the comment
         * together with its replies.
         */
        void onReplyListLoaded(String reqId, List<SnsReplyCommentInfo> replyList, boolean isRefresh, boolean hasMore, SnsCommentInfo commentInfo);

        /**
         * A praise result names the moment and the comment by server id next to its result code.
         */
        void onCommentPraised(int ret, long momentSvrId, long commentSvrId);

        void onReplyLoaded(SnsReplyCommentInfo commentInfo);

        void onError(int errorCode);

        void onInformationOpResult(int errorCode);

        void onCommentCheckResult(String content);

        void onTimeUpdated(long time);
    }
}
