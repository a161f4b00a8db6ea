/*
 * Declares the moment detail screen as an ActivityDelegate with no methods of its own. Everything
 * sits in MomentDetailListener, which receives moment, comment, notice, follow, like and
 * unread-notify results. Every method before the commented block is abstract and must be
 * implemented. Every method after it has an empty default body, so an implementer overrides only
 * the events it needs.
 */
package app.sns.moment;

import com.syvitia.android.im.core.model.NoticeReadItem;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.module.sns.model.GetCommentResult;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface MomentDetailView extends ActivityDelegate {

    interface MomentDetailListener {
        void onMomentStatusChanged(int code, Moment info);

        void onCommentPosted(int code, String momentId, String momentSvrId, int nCmtSvrId, long lRecommendHot, String content);

        void onReplyComment(boolean replyComment, int ret, Moment moment, String momentId);

        void onMomentShown(Moment moment, boolean refresh, boolean isHidden);

        void onUserBlocked(String momentId);

        void onCommentAdded(String replyID, int momentSvrId, long cmtSvrId, String s);

        void showTopGamers(List<TopGamer> topGamers);

        void onPageInfo(int nFollow, int nGames, int nBindPlatform, boolean nQuestionTotalCount, boolean myBonus);

        void onNoticesRead(List<NoticeReadItem> unreadList, List<NoticeReadItem> readList);

        void onCommentResult(int dwResultCode, String errstr);

        void onRequestFailed(int dwResultCode);

        void onCommentsResult(GetCommentResult data);

        void onMomentHidden(String lAskSvrID);

        void onNoticeLoaded(boolean isSuccess, UnionNotice data);

        /**
         * This overloads the four-argument onCommentAdded, and both overloads are abstract.
         */
        void onCommentAdded(String s, String str, boolean flag);

        void onMomentsLoaded(int errCode, String source, List<Moment> moments, boolean clearCache, boolean hasMore);

        void onCommentsLoaded(int dwRspRetCode, GetNewContentNearByCommentResponse data, boolean isSuccess);

        void onMomentEdited(Moment data);

        void onTagsLoaded(String[] tags);

        void onMomentUpdated(int errCode, int msgId, Moment moment);

        void onLoadStart();

        void onMomentSent(int errCode, String chatRoomId, Moment entity);

        void onRequestError(int dwRspRetCode);

        void onFollowChanged(int errCodeFromCore, String msgId, boolean isSuccess);

        void onMomentCountUpdated(Moment entity, int dwRspRetCode, int pnCmdSeq);

        void onLikeChanged(String momentId, boolean isSuccess, boolean isLike);

        void onLoadFinished();

        void onNoticeReadError(int errCode);

        void onUnreadNotifySent();

        void onUnreadNotifyFailed(int errCode);

        // The sns service's events that MomentEventAdapter passes on. No listener of this version
        // reacts to them, so by default they are dropped.

        default void onFlagChanged(String momentId, boolean isLike, boolean isOperate) {
        }

        default void onMomentAdded(int result, String momentId, Moment moment) {
        }

        default void onVideoPublished(String videoUrl, int errorCode, long gameId, String momentId) {
        }

        default void onMediaUploaded(int uploadType, String thumbPath, String resPath, int errCode, long gameId, String momentId) {
        }

        /**
         * A default overload beside the abstract onCommentsLoaded that takes a response object.
         * Only the parameter types tell them apart, so a call with these five values lands in this
         * empty body unless it is overridden.
         */
        default void onCommentsLoaded(int operator, int page, int action, boolean hasNext, boolean success) {
        }

        /**
         * Same pattern: onMomentUpdated with an int and a Moment is empty by default, while the
         * form with two ints and a Moment is abstract.
         */
        default void onMomentUpdated(int uploadType, Moment moment) {
        }

        default void onMomentLoaded(int uploadType, int action, Moment moment) {
        }

        default void onImagesDeleted(String[] paths) {
        }

        default void onMomentFlagged(Moment moment, boolean added, boolean isOperate) {
        }

        default void onTagResult(int errorCode, String tagName, boolean meLike) {
        }

        default void onReplyResult(String type, String clientId, boolean success) {
        }

        default void onMomentsPage(int action, String tagName, List<Moment> moments, boolean hasMore, boolean isHotMoments) {
        }

        default void onMomentDeleted(Moment moment) {
        }

        default void onUserChanged(String userName) {
        }

        default void onMomentSaved(boolean isUploading, int errCode, Moment moment, String momentId) {
        }

        default void onRefresh() {
        }

        default void onFeedRemoved(String momentId) {
        }

        default void onAction(int actionType, String param) {
        }
    }
}
