/*
 * Declares the moment feed listener contract: new-moment and unread checks, loading and paging,
 * comments, publishing, SNS detail and timeline, top gamers, blocking, tags and sync state. Every
 * method is abstract, so a direct implementer must supply all of them. MomentCallbackAdapter
 * supplies them with empty bodies, letting listeners override only the events they handle. Several
 * names are overloaded, so overriding one signature leaves the others empty.
 */
package com.syvitia.im.core.callback.moment;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.GetCommentByCommentIdResp;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.module.sns.model.N2ASNSDetail;
import com.syvitia.im.core.module.sns.model.N2ASNSTimeLine;
import com.syvitia.im.core.module.sns.model.SNSObjectOpt;

import java.util.List;

public interface MomentCallback extends CallbackMarker {

	void onNewMomentChecked(boolean hasNewMoment, int unReadNum, Moment moment);

	/**
	 * Overloaded with the later onMomentResult(boolean, int, Moment). The two share a name but not
	 * their arguments, so a listener must override each one separately.
	 */
	void onMomentResult(int errCode, Moment moment);

    /**
     * Overloaded with the later onTopGamers that takes an error code, a message and a TopGamer
     * array; this form carries only the list.
     */
    void onTopGamers(List<TopGamer> m_list);

	void onMomentsLoaded(int errCode, String laUsername, List<Moment> momentList, boolean isLoadMore, boolean hasNext);

	void onMomentMessage(String msg, boolean vertify, boolean isLoadMore);

	void onUnreadCleared(String[] moment_ids);

	void onMomentNotify(String msg);

	void onMomentRedDot(String userName);
    
    void onUploadFinished();
    
	void onCommentLoaded(int errCode, GetCommentByCommentIdResp resp, int operateId, int itemPos);

	void onMineCommentsLoaded(int errCode, int operateId, int refreshUi, boolean hasNext, boolean moveToUp, List<MomentCommentMine> momentList);

	void onMomentOperate(Moment moment, boolean operateStart, boolean operateEnd);

	void onMomentUpdated(Moment moment, int operateId, int uiRefresh);

    void onSearchResult(String chatName, String search, boolean hasNext);

    void onDeleteResult(int errCode, String momentId);

    void onCommentResult(int errCode, String momentId);

    void onMomentChanged(int errCode, int operateId, Moment moment);

    void onMomentRequestResult(int errCode, String msg, boolean vertify);

    /** Events of SnsModule: publishing, detail, timeline, top gamers, object operations and the moment cache. */
    void onMomentPublished(boolean success, int errCode, Moment moment);
    void onSnsObjectDetail(N2ASNSDetail detail);
    void onTimeLine(N2ASNSTimeLine timeLine, long flags);
    void onTopGamers(int errCode, String errMsg, TopGamer[] gamers);
    void onRecommendTopGamerFailed(int errCode, String errMsg);
    void onMomentRepeatRemoved(String clientId);
    /**
     * Overloaded with onMomentStatusChanged(boolean, int, Moment), which reports a status change
     * by flags and error code instead of by a client id.
     */
    void onMomentStatusChanged(String clientId);
    void onSnsObjectOpt(SNSObjectOpt opt, int opType);
    void onSnsStatusLoaded(String session, boolean noGroups, boolean background);
    void onMomentCacheRefresh();
    /**
     * Takes an array of client ids, matching the single clientId of onMomentRepeatRemoved and
     * onMomentStatusChanged(String).
     */
    void onMomentsResending(String[] clientIds);

    /** Events the moment list presenters receive: paging, blocking, tags, flags and counts. */
    void onMomentResult(boolean loadMore, int privateType, Moment moment);
    void onUserBlocked(String userName);
    void onUserUnblocked(String userName);
    void onMomentsFailed(int errCode, String userName, boolean isLoadMore);
    void onMomentMoved(int errCode, Moment moment);
    void onMomentLoaded(int snsType, int action, Moment moment);
    void onTagsLoaded(String[] tagNames);
    void onMomentToggled(Moment moment, boolean visible, boolean action);
    void onMomentError(int errCode, String momentId);
    void onMomentWarning(int mode, String data);
    /**
     * Has nearly the same arguments as onMineCommentsLoaded but is a separate method, so
     * overriding one does not cover the other.
     */
    void onMoments(int errCode, int operateId, int refreshUi, boolean isLoadMore, boolean hasNext, List<MomentCommentMine> comments);
    void onMomentJoined(String groupId, String momentId, boolean success);
    void onMomentFlagged(String data, boolean local, boolean hasNext);
    void onDataSetChanged();
    void onMomentCounted(Moment moment, int type, int count);
    void onMomentStatusChanged(boolean preparing, int errCode, Moment moment);
    void onSyncStateChanged(String tag, boolean finished, boolean syncing);
    /**
     * Comment paging by cursor and count; the comments arrive as MomentCommentMine entries, as in
     * onMineCommentsLoaded.
     */
    void onCommentsPage(int errCode, int cursor, int count, boolean isLast, boolean hasNext, List<MomentCommentMine> comments);
    void onMomentDetailFailed(int errCode, String momentId);

    /** A moment was deleted from its row's menu; requestDelete: the server is asked to delete it too. */
    void onMomentDelete(String momentId, String clientId, boolean requestDelete);
}
