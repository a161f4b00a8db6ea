/*
 * Implements the callbacks of MomentListView.MomentListCallback with empty bodies, so a listener
 * can subclass it and override only the events it handles; on this class, each call returns
 * without doing anything or keeping any state.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.android.im.core.model.NoticeReadItem;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.GetCommentByCommentIdResp;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;
import com.syvitia.im.core.module.sns.model.GetCommentResult;
import com.syvitia.im.core.module.sns.model.HotMomentBean;

import java.util.List;

/**
 * 方便Activity直接覆蓋需要的监听
 */
public class EmptyMomentListener implements MomentListView.MomentListCallback {
    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onRefreshEnd() {
    }

    @Override
    public void onMomentsEnabled(boolean isFull) {
    }

    @Override
    public void onPageFirst(int type) {
    }

    @Override
    public void onPageNext(int type) {
    }

    @Override
    public void onPageCancel(int type) {
    }

    @Override
    public void onPageError(int type) {
    }

    @Override
    public void onPageDone(int type) {
    }

    @Override
    public void onPageEmpty(int type) {
    }

    @Override
    public void onPageRetry(int type) {
    }

    @Override
    public void onListEmpty() {
    }

    @Override
    public void onLoadMoreEnd() {
    }

    @Override
    public void onNoticeLoaded(boolean success, UnionNotice notice) {
    }

    @Override
    public void onMomentStatus(int total, String type, boolean success) {
    }

    @Override
    public void onMomentStatusUpdated(int total, String type, boolean success) {
    }

    @Override
    public void onMomentLoaded(int total, int hasWithGame, Moment moment) {
    }

    @Override
    public void onCommentLoaded(int total, GetCommentByCommentIdResp resp, int hasWithGame, int notifyType) {
    }

    @Override
    public void onMomentMoved(int oldPosition, Moment moment) {
    }

    public void onMomentRemoved(int result, Moment moment) {
    }

    public void onMomentPinned(Moment moment) {
    }

    @Override
    public void onMomentReplaced(int position, Moment moment) {
    }

    @Override
    public void onMomentUpdated(Moment moment) {
    }

    @Override
    public void onReplyStatus(int total, String retry, int type, boolean isFull) {
    }

    @Override
    public void onReplySynced(int total, String momentId, long replyCount, String lastUid) {
    }

    @Override
    public void onMoreMoments(boolean ok, List<Moment> beforeList, List<Moment> afterList) {
    }

    @Override
    public void onMoreMomentsPage(int total, int beforeCount, int afterCount, boolean type, boolean isSingleType, boolean isRefresh, boolean isDual1080) {
    }

    @Override
    public void onFilterLoaded(String[] tags) {
    }

    @Override
    public void onNoticeRead(List<NoticeReadItem> unreadList, List<NoticeReadItem> readList) {
    }

    @Override
    public void onMomentSent(String clientId, String momentId, String hasWithGame, boolean isFull1080, boolean Error1080) {
    }

    @Override
    public void onMomentError(int total, String resp) {
    }

    @Override
    public void onUserBlocked(String username) {
    }

    @Override
    public void onUserUnblocked(String username) {
    }

    @Override
    public void onMomentFlagged(String momentId, boolean isContinue, boolean isLastRequest1080) {
    }

    @Override
    public void onMomentToggled(Moment morment, boolean isContinue, boolean isLastRequest1080) {
    }

    @Override
    public void onCommentsFetched(GetCommentResult comments) {
    }

    @Override
    public void onCommentAdded(MomentComment moment, int hasWithGame, Moment comment) {
    }

    @Override
    public void onHotMoments(HotMomentBean bean, boolean isFull, boolean isRefresh) {
    }

    @Override
    public void onGameTagMoments(GameTagHotnessMomentBean bean, boolean isFull, boolean isRefresh) {
    }

    @Override
    public void onTopMomentPulled(Moment moment) {
    }

    @Override
    public void onListPulled(Moment moment, int hasWithGame) {
    }

    @Override
    public void onAuthChanged(String resp, boolean lastRequest1080) {
    }

    @Override
    public void onMomentSynced(int total, String type, long replyCount, String lastUid) {
    }

    @Override
    public void onMomentJoined(String momentId, String topicId, boolean Error1080) {
    }

    @Override
    public void onTopicMoments(String topicId, String topicName, int type, boolean success, boolean isRefresh) {
    }

    @Override
    public void onTopicMomentsFull(String topicId, String topicName, int type, boolean success, boolean isRefresh, int cursor, String isLastRequest1080) {
    }

    @Override
    public void onMediaLoaded(boolean success, boolean isLastRequest1080, String momentId, List<MomentMedia> type, String isRefresh) {
    }

    @Override
    public void onMomentShown(String momentId) {
    }

    @Override
    public void onTopGamers(List<TopGamer> total) {
    }

    @Override
    public void onMomentHidden(String momentId) {
    }

    @Override
    public void onMomentWarning(int total, String resp) {
    }

    @Override
    public void onMomentResult(boolean success, int total, Moment moment) {
    }

    @Override
    public void onMomentsMerged(List<Moment> momentList, String direction, List<Moment> hasWithGame) {
    }

    @Override
    public void onMomentCounted(Moment bean, int countA, int countB) {
    }

    @Override
    public void onMomentsPaged(int total, int cursor, int count, boolean isFull, boolean isRefresh) {
    }

    @Override
    public void onMomentTimed(String momentId, long replyCount) {
    }

    @Override
    public void onMoments(int total, String cursor, List<Moment> momentList, boolean isFull, boolean isRefresh) {
    }

    @Override
    public void onMomentFetched(int total, String cursor, int countA, boolean isFull) {
    }

    @Override
    public void onMomentsFull(int action, int unreadUserNewCount, int unreadNewCount, boolean hasUserUpdate, boolean hasNewUpdate, boolean hasUserCount, boolean hasNewCount) {
    }

    @Override
    public void onCommentStatus(int i, String str, boolean z) {
    }

    @Override
    public void onMomentPlaceTop(Moment moment) {
    }

    @Override
    public void onMomentPositionChanged(Moment moment, int i, int i2) {
    }

    @Override
    public void onMomentShared(String str, String str2, String str3, boolean z, boolean z2) {
    }

    @Override
    public void onMomentPublic(List<Moment> list, String str, List<Moment> list2) {
    }

    @Override
    public void onReplied(int i, String str, int i2, boolean z) {
    }

    @Override
    public void onCommentSynced(int i, String str, long j, String str2) {
    }

    @Override
    public void onMomentListRefreshed(boolean ok, List<Moment> retryMoments, List<Moment> doneMoments) {
    }

    @Override
    public void onMomentInserted(int i, Moment moment) {
    }

    @Override
    public void onCommentCounted(Moment moment, int i) {
    }

    @Override
    public void onEnabled(boolean z) {
    }

    @Override
    public void onTags(String[] tagNames) {
    }

    @Override
    public void onCommentSent(String str) {
    }

    @Override
    public void onLoadNextPage(int i) {
    }

    @Override
    public void onBottomPage(int i) {
    }

    @Override
    public void onTopPage(int i) {
    }

    @Override
    public void onNoMoreData(int i) {
    }

    @Override
    public void onRetryTopPage(int i) {
    }

    @Override
    public void onComplete(int i) {
    }

    @Override
    public void onPageReset(int i) {
    }

    @Override
    public void onMomentByTimeLoaded(String str, long j) {
    }

    @Override
    public void onMomentDeleted(Moment moment) {
    }

    @Override
    public void onMomentsFailed(int errCode, String userName, boolean isLoadMore) {
    }

    @Override
    public void onDataSetChanged() {
    }

    @Override
    public void onMomentsListed(String userName, String maxId, int totalCount, boolean isRefresh, boolean isAllData, int type, String reqMaxId) {
    }

    @Override
    public void onMomentsListFailed(int errCode, String userName, int totalCount, boolean isRefresh) {
    }

    /**
     * A second onTopicMoments: the first takes (String, String, int, boolean, boolean), this one
     * (String, String, String, boolean, boolean), so a subclass must match the exact parameter
     * types to receive the call it expects.
     */
    @Override
    public void onTopicMoments(String tagId, String userName, String maxId, boolean isRefresh, boolean isAllData) {
    }

    /**
     * A second onReplyStatus: (int, String, boolean) against (int, String, int, boolean);
     * overriding one does not catch calls to the other.
     */
    @Override
    public void onReplyStatus(int errCode, String tagId, boolean isRefresh) {
    }

    @Override
    public void onCommentSaved(MomentComment comment, int status, Moment moment) {
    }

    @Override
    public void onMomentAwarded(int errCode, Moment moment) {
    }

    @Override
    public void onAwardFailed(int errCode) {
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void onActivityMoments(String activityId, String maxId, int totalCount, boolean isRefresh, boolean isAllData) {
    }

    @Override
    public void onActivityMomentsFailed(int errCode, String activityId, int totalCount, boolean isRefresh) {
    }
}
