/*
 * Declares the base contract for moment list views. It has lookups that return moments, comments,
 * account data or a display name, and notifications that moments were created, updated, liked,
 * read, deleted or shared. It extends ActivityDelegate, and the filter, query, recommend, refresh,
 * state, sync, tag and union views extend it, so a concrete class implementing any of those must
 * provide every abstract method here too. Methods with empty default bodies do nothing when called
 * unless overridden. MomentViewCallback is a separate nested contract for action results, comment,
 * media and page events.
 */
package app.moment.view;

import android.content.Context;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * Any abstract method added here becomes required in each concrete class implementing this
 * interface or one of its subinterfaces.
 */
public interface MomentView extends ActivityDelegate {
    void onMomentUpdated(Moment moment);
    AccountInfo getAccountInfo();
    // Methods that nothing calls through this contract have empty default bodies.
    default void onMomentPositionChanged(Moment bean, int originY) {
    }
    boolean isLoadingData();
    void onFollowStateChanged(String momentId);
    void onCommentPosted(Moment moment, String text, boolean isCancel);

    void showMomentComments(Moment moment);

    /**
     * The same clash applies here, because MomentViewCallback also defaults
     * onMomentExpanded(Moment), so a class implementing both must override it.
     */
    default void onMomentExpanded(Moment moment) {
    }
    /**
     * MomentFilterView redeclares this abstract method without changing it.
     */
    void addMoments(List<Moment> events);
    default void loadMomentDetail(String cur) {
    }

    default void showMomentOptions(Moment moment) {
    }
    default void onMomentMenuClick(Moment moment, int position) {
    }
    void onMomentDeleted(Moment moment);
    /**
     * MomentFeedView gives this signature an empty default. A class implementing both interfaces
     * must declare showErrorMessage itself, since a default and an abstract method with one
     * signature do not compile together.
     */
    void showErrorMessage(String msg);
    void refreshMomentsByUser(String finalUserId);
    void showCommentReply(MomentComment comment);
    void refreshMoment(Moment moment);

    Moment getMomentById(String momentId);
    void onTagSelected(int index, String tag);
    void onPush(int spaceMsgType, String momentId, long actionTime, String actorBNUserId, String actorIconUrl, int actorType);
    Moment getCachedMoment(String cur);
    Moment getLocalMoment(String momentId);
    /**
     * convertPhotosToMedia, isUnionMember and findComment below match MomentFeedView's signatures,
     * so a class implementing both answers each with one method.
     */
    List<MomentMedia> convertPhotosToMedia(List<MomentPhoto> photos, Moment moment);
    boolean isUnionMember(UnionInfo info, String momentId);
    /**
     * This has an empty default here but is abstract in MomentFeedView, so a class implementing
     * both must override it.
     */
    default void onShareResult(int result, String adScene, String momentId) {
    }
    MomentComment findComment(String momentId, long commentId);
    /**
     * The second argument is an android Context, not an id string.
     */
    void openMomentDetail(Moment bean, Context momentId);

    /**
     * The first argument is also a Context; the default body ignores all eight arguments.
     */
    default void showPublishDialog(Context adScene, int mType, String mGameTag, String s, String biz, String url, String txt, long mTopicId) {
    }

    String getDisplayName();

    // The feed presenter's own operations.
    void onShareCompleted(int errCode, String momentId, String postId);
    void onMomentRead(Moment moment, int readStatus);
    Moment getTranslatedMoment(String momentId);
    void onMomentCreated(Moment moment);
    void onMomentLiked(Moment entity, int action);
    void onUserChanged(String userId);

    /**
     * Nested interfaces are implicitly public and static, so a class can implement this callback
     * without implementing MomentView. Its abstract methods must each be implemented; the rest
     * have empty defaults that ignore their arguments.
     */
    interface MomentViewCallback {
        // Callbacks that no presenter calls have empty default bodies.
        default void onFilesSelected(String[] imgPath) {
        }

        default void onTopGamersLoaded(List<TopGamer> bean) {
        }

        default void onUserSelected(String usrname) {
        }

        default void onRangeUpdated(int customType, int page, int cancel, boolean isOfficial, boolean isLevel5Plus) {
        }

        default void onListLoaded(int result, String momentId, List<Moment> lastIndex, boolean isRefresh, boolean isHeader) {
        }

        void onMomentActionResult(int result, Moment moment, String text);

        default void onMomentLoaded(Moment bean) {
        }

        default void onMomentStatusChanged(Moment bean, int originY) {
        }

        void onRefreshed(boolean isHeader, List<Moment> lastIndex, List<Moment> result);

        default void onMomentTextChanged(int cardUrl, Moment momentId, String itemType) {
        }
        default void onMomentCommentAdded(Moment momentId, String direction, long recCount) {
        }
        default void onMomentToggled(Moment moment, boolean customType, boolean e) {
        }
        void onItemActionResult(int i, String youngsterDetail, long moment, String position, boolean isComment);
        default void onCommentActionResult(int result, String momentId, long commentId, String content, boolean isComment) {
        }

        default void onListsMerged(List<Moment> lastIndex, String result, List<Moment> momentList) {
        }
        default void onActionFinished(boolean isQueryRecomment, int result, Moment moment, String momentId) {
        }
        void onNameChanged(String moment, boolean isOfficialAccount);

        default void onPageChanged(int mCurrPageIndex) {
        }

        void onAllLoaded();

        default void onOrderChanged(int inviteFriendCounts) {
        }

        default void onSelectionChanged(int position, String topic, boolean isInitData) {
        }

        void onSubtitleChanged(String title);
        default void onMomentRemoved(String momentId) {
        }
        void onVisibilityChanged(boolean isComment);

        void onPageLoadedWithMoments(List<Moment> delayed, boolean isRefresh, boolean isHeader, long result, int name);
        default void onTitleChanged(String startIm) {
        }
        default void onFlagsChanged(String momentType, boolean isOfficial, boolean isPush) {
        }
        default void onMomentAt(int position, Moment momentId) {
        }
        void onStatsLoaded(int actualWidth, String info, long expandedDescription, long isCancel, long likeType);
        default void onMomentProgress(Moment moment, int count, int commentId) {
        }
        default void onRecommendMomentLoaded(Moment bean) {
        }
        default void onMomentPositionChanged(Moment bean, int originY) {
        }

        default void onMediaUploaded(boolean ok, boolean aNew, String code, List<MomentMedia> child0, String s) {
        }

        default void onMomentExpanded(Moment moment) {
        }

        default void onSearchResult(String biz, String biz1, boolean isHot) {
        }

        default void onMomentIndexChanged(int y, int y1, Moment moment) {
        }

        default void onActionError(int code, String msg) {
        }

        default void onCommentResult(int result, String momentId, String commentId, int type, long time, String content) {
        }

        default void onRemoteUpdate(String cur, int type, long isCancel, String commentId) {
        }

        // The callbacks the feed fragments (SnsBaseFragment) answer.
        void onReplyResult(int type, String momentId, long commentId, String errMsg, boolean isTitle);
        /**
         * Same signature as MomentView.onMomentUpdated, so a class implementing both interfaces
         * answers both calls with one method.
         */
        void onMomentUpdated(Moment moment);
        void onMessageReceived(String msgId);
        void onDataChanged();
        void onReportResult(String errorMsg);
        void onAwardFailed(int nCode);
        void onCommentDataChanged(String strMomentId);
        void onTabReselected();
        /**
         * The parameters differ from FeedPagerView.onPageLoaded(int, boolean, int, int), so in a
         * class implementing both, the two are overloads chosen by argument types.
         */
        void onPageLoaded(int reqId, String userName, List<Moment> list, boolean isHasNewData, boolean isRefresh);
        void onStateChanged(int nId, int errCode, int state, boolean isAdd, boolean isTagMoment);
        void onMediaRemoved(String[] momentIds);
        void onMomentAction(Moment moment, int id);
        /**
         * Overloads MomentView.onMomentDeleted(Moment) with an extra int, so a class implementing
         * both needs each form.
         */
        void onMomentDeleted(Moment oMoment, int nRet);
        void onMomentsLoaded(List<Moment> list, String next, List<Moment> mListLike);
        void onLikeCancelled(int nRet, String moment, long nTime, String likeId, boolean isSuccess);
        void onTipShown(int type, String strMsg, boolean isTop);
        void onRemoveMoment(String id, String name, boolean isGroup);
        void onSnsObjectDetailOK(Moment moment, boolean isSuccess, boolean isUpdate);
        void onPostDismissed(Moment moment, int nRet, int nType);
        void onSnsPostResult(boolean isSuccess, int nRet, Moment moment, String errorMsg);
        void onCommentCountChanged(Moment moment, String strMomentClientId, long flag);
        void onCommentCountFailed(int nRet, Moment moment, String strMomentClientId);
        void onCommentFailed(int nCode, int nType, Moment moment);
        void onCommentRefresh(String id, boolean popComment);
        void onMomentEvent(int id, Moment moment);
        void onMomentAdded(Moment moment);
        void onAwardSuccess(Moment moment);
        void onMomentCallback(int nRet, String strId, Moment moment);
        void onError(int id, String errMsg);
        /**
         * Six positional parameters mix three strings with ints and a long. Swapping two string
         * arguments still compiles, so callers must match the order by hand.
         */
        void onEventCallback(int type, String moment_id, String reserved, int action, long nTime, String errorMsg);
        void onExtraCallback(String moment_id, int nType, long flag, String reserved);
        void onUnreadCountChanged(int count);
        void onGroupDissolved(String strUnionId, boolean isAdmin, boolean dissolve);
    }
}
