/*
 * Implements every callback of MomentDetailView.MomentDetailListener with an empty body, so an
 * instance can stand wherever that listener is required and drop each event unseen. The dropped
 * events include moment loads, comments, likes, follows, notices, blocks, edits and unread-notify
 * results.
 */
package app.sns.moment;

import com.syvitia.android.im.core.model.NoticeReadItem;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.module.sns.model.GetCommentResult;

import java.util.List;

/**
 * Holds no fields, so one instance behaves the same for any caller and can be shared.
 */
public class EmptyMomentView implements MomentDetailView.MomentDetailListener {

    @Override
    public void onEmpty() {

    }

    @Override
    public void onRequestFailed(int head) {

    }

    /**
     * One of two onMomentsLoaded overloads, taking a timeline id, a source and the loaded list;
     * both must be overridden because they differ only in their parameter types, and both do
     * nothing here.
     */
    @Override
    public void onMomentsLoaded(int timelineId, String source, List<Moment> moments,
                                boolean success, boolean show) {

    }

    @Override
    public void onCommentFailed(int awardCollect, String filterErrorMsg) {

    }

    @Override
    public void onForwardMoment(int forward, String sns, Moment sensitiveList) {

    }

    @Override
    public void onFollowChanged(String userName, String id, boolean follow) {

    }

    /**
     * The second overload, keyed by start and end positions, total count and more/spam flags, is
     * also a no-op, so a caller paging through this listener gets no response.
     */
    @Override
    public void onMomentsLoaded(int startPos, int endPos, int total, boolean more, boolean spam) {

    }

    @Override
    public void showTopGamers(List<TopGamer> gamers) {

    }

    @Override
    public void onNoticeCount(int unreadCount) {

    }

    @Override
    public void onNoticeLoaded(boolean result, UnionNotice unionNotice) {

    }

    @Override
    public void onMomentUpdated(int itemCount, int loadType, Moment moment) {

    }

    @Override
    public void onMomentStatusChanged(int itemCount, Moment moment) {

    }

    @Override
    public void onMomentCountUpdated(Moment moment, int likeCount, int commentCount) {

    }

    @Override
    public void onCommentsResult(GetCommentResult result) {

    }

    @Override
    public void onCommentsLoaded(int count, GetNewContentNearByCommentResponse response, boolean refresh) {

    }

    @Override
    public void onMomentShown(com.syvitia.im.core.dao.model.Moment moment, boolean home, boolean last) {
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onStateLoaded(int loadTime, String loadedId, boolean unreadCount) {

    }

    @Override
    public void onLikeChanged(String momentId, boolean liked, boolean notify) {

    }

    @Override
    public void onMomentReplied(boolean result, int itemPosition, Moment momentId, String loadType) {

    }

    @Override
    public void onNoticesRead(List<NoticeReadItem> commentNotice, List<NoticeReadItem> likeNotice) {

    }

    @Override
    public void onUserBlocked(String userName) {

    }

    @Override
    public void onCommentAdded(String momentId, int timelineId, long type, String reason) {

    }

    @Override
    public void onMomentEdited(Moment timelineId) {

    }

    @Override
    public void onTagsLoaded(String[] tags) {

    }

    /**
     * The posted-comment result, including its spam result string, is ignored here like every
     * other event.
     */
    @Override
    public void onCommentPosted(int timelineId, String contentId, String snsId,
                                             int interactionType, long interactionId, String spamResult) {

    }

    @Override
    public void onMomentHidden(String timelineId) {

    }

    @Override
    public void onNoticeReadError(int errCode) {

    }

    @Override
    public void onUnreadNotifySent() {

    }

    @Override
    public void onUnreadNotifyFailed(int errCode) {

    }
}
