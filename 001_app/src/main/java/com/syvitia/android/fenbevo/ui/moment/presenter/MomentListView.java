/*
 * Declares an activity-level presenter for moment lists and the callback interface its views
 * implement. The callbacks deliver list refreshes and paging signals, moments loaded, moved,
 * changed or removed, and comments fetched, sent or saved. They also cover awards, notices,
 * blocked users, tags, media, and per-user, per-topic and per-activity pages.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.android.im.core.model.NoticeReadItem;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.GetCommentByCommentIdResp;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;
import com.syvitia.im.core.module.sns.model.GetCommentResult;
import com.syvitia.im.core.module.sns.model.HotMomentBean;

import java.util.List;

public interface MomentListView extends ActivityPresenter {
    /**
     * Nested in an interface, MomentListCallback is implicitly public and static, so an
     * implementer needs no MomentListView instance. Being a plain interface with no default
     * methods, it requires every callback to be implemented.
     */
    public interface MomentListCallback {
        /** Reloads the list shown (a row's moment was deleted). */
        void refreshList();

        /** A moment's stored data changed in place (its link preview was fetched): its row is redrawn. */
        void onMomentPinned(Moment moment);

        void onAuthChanged(String clientId, boolean finished);

        void onMomentError(int errorCode, String momentId);

        void onMomentWarning(int i, String str);

        void onRefreshStart();

        void onRefreshEnd();

        void onLoadMoreEnd();

        void onListEmpty();

        void onMomentsPaged(int i, int i2, int i3, boolean z, boolean z2);

        /**
         * Seven arguments in a fixed order: action, two unread counts, then four flags. Swapping
         * two arguments of the same type still compiles, so callers must keep this order.
         */
        void onMomentsFull(int action, int unreadUserNewCount, int unreadNewCount, boolean hasUserUpdate, boolean hasNewUpdate, boolean hasUserCount, boolean hasNewCount);

        void onMomentLoaded(int snsType, int action, Moment moment);

        void onCommentLoaded(int i, GetCommentByCommentIdResp getCommentByCommentIdResp, int i2, int i3);

        void onMomentFetched(int i, String str, int i2, boolean z);

        void onMomentSynced(int type, String momentId, long clientId, String originalText);

        /**
         * Delivers a result code, an id, the moments list and two flags together in a single call.
         */
        void onMoments(int code, String id, List<Moment> moments, boolean loadMore, boolean allData);

        void onCommentStatus(int i, String str, boolean z);

        void onMomentPlaceTop(Moment moment);

        void onMomentPositionChanged(Moment moment, int i, int i2);

        void onMomentToggled(Moment moment, boolean z, boolean z2);

        void onCommentAdded(MomentComment momentComment, int i, Moment moment);

        void onGameTagMoments(GameTagHotnessMomentBean gameTagHotnessMomentBean, boolean cache, boolean init);

        void onCommentsFetched(GetCommentResult getCommentResult);

        void onHotMoments(HotMomentBean hotMomentBean, boolean cache, boolean init);

        /**
         * Overloaded by the five-argument onTopicMoments further down. The two differ only in
         * their third parameter, an int here and a String there, and that type decides which one a
         * call reaches.
         */
        void onTopicMoments(String str, String str2, int i, boolean z, boolean z2);

        void onTopicMomentsFull(String str, String str2, int i, boolean z, boolean z2, int i2, String str3);

        void onMomentShared(String str, String str2, String str3, boolean z, boolean z2);

        void onMomentPublic(List<Moment> list, String str, List<Moment> list2);

        void onMomentResult(boolean loadMore, int privateType, Moment moment);

        void onNoticeLoaded(boolean success, UnionNotice unionNotice);

        void onMediaLoaded(boolean ok, boolean islast, String err, List<MomentMedia> serviceMessages, String isFromCache);

        void onTopGamers(List<TopGamer> list);

        void onMomentReplaced(int i, Moment moment);

        void onReplied(int i, String str, int i2, boolean z);

        void onCommentSynced(int i, String str, long j, String str2);

        void onMomentStatus(int i, String str, boolean z);

        /**
         * The two lists arrive separately, so an implementer handles each group on its own.
         */
        void onMomentListRefreshed(boolean ok, List<Moment> retryMoments, List<Moment> doneMoments);

        void onMomentInserted(int i, Moment moment);

        void onCommentCounted(Moment moment, int i);

        void onMomentFlagged(String str, boolean z, boolean z2);

        void onNoticeRead(List<NoticeReadItem> memberList, List<NoticeReadItem> unreadMemberList);

        void onEnabled(boolean z);

        void onTags(String[] tagNames);

        void onCommentSent(String str);

        void onMomentHidden(String str);

        void onUserBlocked(String username);

        void onUserUnblocked(String username);

        void onMomentJoined(String groupId, String momentId, boolean isSuccess);

        /**
         * This callback and the five after it each take a single int, so an implementer can tell
         * lists apart only by that value.
         */
        void onLoadNextPage(int i);

        void onBottomPage(int i);

        void onTopPage(int i);

        void onNoMoreData(int i);

        void onRetryTopPage(int i);

        void onComplete(int i);

        void onPageReset(int i);

        void onMomentByTimeLoaded(String str, long j);

        void onMomentDeleted(Moment moment);

        void onMomentsEnabled(boolean isFull);

        /**
         * Seven page-state callbacks follow, each taking only the int type, in the same style as
         * the group above.
         */
        void onPageFirst(int type);

        void onPageNext(int type);

        void onPageCancel(int type);

        void onPageError(int type);

        void onPageDone(int type);

        void onPageEmpty(int type);

        void onPageRetry(int type);

        void onMomentStatusUpdated(int total, String type, boolean success);

        void onMomentMoved(int oldPosition, Moment moment);

        void onMomentUpdated(Moment moment);

        /**
         * Overloaded by the three-argument onReplyStatus below. A call with an int, a String, an
         * int and a boolean reaches this one, and a call with an int, a String and a boolean
         * reaches the other.
         */
        void onReplyStatus(int total, String retry, int type, boolean isFull);

        void onReplySynced(int total, String momentId, long replyCount, String lastUid);

        /**
         * Delivers two moment lists in one call.
         */
        void onMoreMoments(boolean ok, List<Moment> beforeList, List<Moment> afterList);

        /**
         * Four boolean flags in a row: an argument passed in the wrong place compiles without any
         * warning.
         */
        void onMoreMomentsPage(int total, int beforeCount, int afterCount, boolean type, boolean isSingleType, boolean isRefresh, boolean isDual1080);

        void onFilterLoaded(String[] tags);

        void onMomentSent(String clientId, String momentId, String hasWithGame, boolean isFull1080, boolean Error1080);

        void onTopMomentPulled(Moment moment);

        void onListPulled(Moment moment, int hasWithGame);

        void onMomentShown(String momentId);

        /**
         * The two lists and the String arrive together, in the order declared.
         */
        void onMomentsMerged(List<Moment> momentList, String direction, List<Moment> hasWithGame);

        void onMomentCounted(Moment bean, int countA, int countB);

        void onMomentTimed(String momentId, long replyCount);

        /** User and tag pages, saved and awarded comments. */
        void onMomentsFailed(int errCode, String userName, boolean isLoadMore);

        void onDataSetChanged();

        /**
         * Seven arguments mixing Strings, ints and booleans; both Strings and both booleans can be
         * swapped without any compile error.
         */
        void onMomentsListed(String userName, String maxId, int totalCount, boolean isRefresh, boolean isAllData, int type, String reqMaxId);

        void onMomentsListFailed(int errCode, String userName, int totalCount, boolean isRefresh);

        /**
         * Shares its name with the earlier onTopicMoments but takes three Strings, so a String in
         * third place selects this overload.
         */
        void onTopicMoments(String tagId, String userName, String maxId, boolean isRefresh, boolean isAllData);

        void onReplyStatus(int errCode, String tagId, boolean isRefresh);

        void onCommentSaved(MomentComment comment, int status, Moment moment);

        /**
         * The error code and the affected moment arrive in one call; the related failure case
         * onAwardFailed carries only a code.
         */
        void onMomentAwarded(int errCode, Moment moment);

        void onAwardFailed(int errCode);

        /** One activity's page of moments was stored (ActivityPageCallback). */
        void onActivityMoments(String activityId, String maxId, int totalCount, boolean isRefresh, boolean isAllData);

        /**
         * The failure counterpart of onActivityMoments, carrying an error code in place of maxId
         * and the data flags.
         */
        void onActivityMomentsFailed(int errCode, String activityId, int totalCount, boolean isRefresh);
    }
}
