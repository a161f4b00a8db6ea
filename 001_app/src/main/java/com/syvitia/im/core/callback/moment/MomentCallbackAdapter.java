/*
 * Implements every MomentCallback method with an empty body, so a listener subclass overrides only
 * the moment events it needs and the rest do nothing. The methods from onMomentPublished through
 * onMomentsResending carry no @Override but still implement the interface. Renaming one of them
 * alone would leave an interface method unimplemented, and this concrete class would fail to
 * compile. Four methods are not in MomentCallback: onMomentCountChanged, onMomentCheckResult,
 * onActivityStateChanged and onBlackListStateChanged. They can be reached only through this
 * adapter's type.
 */
package com.syvitia.im.core.callback.moment;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.GetCommentByCommentIdResp;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.module.sns.model.N2ASNSDetail;
import com.syvitia.im.core.module.sns.model.N2ASNSTimeLine;
import com.syvitia.im.core.module.sns.model.SNSObjectOpt;

import java.util.List;

public class MomentCallbackAdapter implements MomentCallback {

	@Override
	public void onNewMomentChecked(boolean hasNewMoment, int unReadNum, Moment moment) {
		
	}

	@Override
	public void onMomentRedDot(String userName) {
		
	}

	/**
	 * The errCode form of onMomentResult. The loadMore form further down is a separate override,
	 * and handling one leaves the other empty.
	 */
	@Override
	public void onMomentResult(int errCode, Moment moment) {
		
	}

	@Override
	public void onMomentsLoaded(int errCode, String laUsername, List<Moment> momentList, boolean isLoadMore, boolean hasNext) {
		
	}
	

	@Override
	public void onMomentRequestResult(int errCode, String msg, boolean vertify) {
		
	}

	@Override
	public void onUnreadCleared(String[] moment_ids) {
		
	}


	@Override
	public void onMomentNotify(String msg) {
		
	}

	/**
	 * No-argument signal; with this empty body, an upload completion has no effect unless a
	 * subclass overrides it.
	 */
	@Override
	public void onUploadFinished() {

	}

	@Override
	public void onCommentLoaded(int errCode, GetCommentByCommentIdResp resp, int operateId, int itemPos) {
		
	}

	/**
	 * Close in shape to onMoments, but the two boolean flags differ: here hasNext comes first and
	 * moveToUp second, while onMoments takes isLoadMore, then hasNext.
	 */
	@Override
	public void onMineCommentsLoaded(int errCode, int operateId, int refreshUi, boolean hasNext, boolean moveToUp, List<MomentCommentMine> momentList) {
		
	}

    /**
     * Unread counts of the moment feed (moments, replies, comments) and whether new posts or
     * mentions wait, with the comments they came with.
     */
    public void onMomentCountChanged(int unreadMomentCount, int unreadReplyCount, int unreadCommentCount,
            boolean hasTweets, boolean hasAt, List<MomentCommentMine> commentMines) {
    }

	@Override
	public void onMomentOperate(Moment moment, boolean operateStart, boolean operateEnd) {
		
	}

	@Override
	public void onMomentUpdated(Moment moment, int operateId, int uiRefresh) {
		
	}

	/**
	 * List form of onTopGamers. The array form with an error code and a message is a separate
	 * method and is also empty here.
	 */
	@Override
	public void onTopGamers(List<TopGamer> m_list) {
		
	}

    @Override
    public void onSearchResult(String chatName, String search, boolean hasNext) {
        
    }

    @Override
    public void onDeleteResult(int errCode, String momentId) {

    }

    @Override
    public void onCommentResult(int errCode, String momentId) {

    }

    @Override
    public void onMomentChanged(int errCode, int operateId, Moment moment) {

    }

    @Override
    public void onMomentMessage(String msg, boolean vertify, boolean isLoadMore) {

    }

    public void onMomentPublished(boolean success, int errCode, Moment moment) {
    }

    public void onSnsObjectDetail(N2ASNSDetail detail) {
    }

    public void onTimeLine(N2ASNSTimeLine timeLine, long flags) {
    }

    public void onTopGamers(int errCode, String errMsg, TopGamer[] gamers) {
    }

    public void onRecommendTopGamerFailed(int errCode, String errMsg) {
    }

    public void onMomentRepeatRemoved(String clientId) {
    }

    /**
     * String form of onMomentStatusChanged. The form taking preparing, errCode and moment is
     * overridden separately further down.
     */
    public void onMomentStatusChanged(String clientId) {
    }

    public void onSnsObjectOpt(SNSObjectOpt opt, int opType) {
    }

    public void onSnsStatusLoaded(String session, boolean noGroups, boolean background) {
    }

    /**
     * Takes no arguments, so an override learns that a refresh happened but not which entries
     * changed.
     */
    public void onMomentCacheRefresh() {
    }

    public void onMomentsResending(String[] clientIds) {
    }

    @Override
    public void onMomentResult(boolean loadMore, int privateType, Moment moment) {
    }

    @Override
    public void onUserBlocked(String userName) {
    }

    @Override
    public void onUserUnblocked(String userName) {
    }

    @Override
    public void onMomentsFailed(int errCode, String userName, boolean isLoadMore) {
    }

    @Override
    public void onMomentMoved(int errCode, Moment moment) {
    }

    /**
     * Answer to the check whether an activity lets its members send a moment.
     */
    public void onMomentCheckResult(String activityId, boolean isSuccess, boolean isSendMoment) {
    }

    /**
     * An activity's state changed: isAccept tells whether it was joined, isSelf whether by this
     * account.
     */
    public void onActivityStateChanged(String activityId, boolean isAccept, boolean isSelf) {
    }

    @Override
    public void onMomentLoaded(int snsType, int action, Moment moment) {
    }

    @Override
    public void onTagsLoaded(String[] tagNames) {
    }

    @Override
    public void onMomentToggled(Moment moment, boolean visible, boolean action) {
    }

    @Override
    public void onMomentError(int errCode, String momentId) {
    }

    @Override
    public void onMomentWarning(int mode, String data) {
    }

    /**
     * Separate from onMineCommentsLoaded despite the similar arguments; a subclass that wants both
     * events must override both methods.
     */
    @Override
    public void onMoments(int errCode, int operateId, int refreshUi, boolean isLoadMore, boolean hasNext, List<MomentCommentMine> comments) {
    }

    @Override
    public void onMomentJoined(String groupId, String momentId, boolean success) {
    }

    @Override
    public void onMomentFlagged(String data, boolean local, boolean hasNext) {
    }

    /**
     * Carries no arguments, so an override has only its own state to consult.
     */
    @Override
    public void onDataSetChanged() {
    }

    @Override
    public void onMomentCounted(Moment moment, int type, int count) {
    }

    @Override
    public void onMomentStatusChanged(boolean preparing, int errCode, Moment moment) {
    }

    @Override
    public void onSyncStateChanged(String tag, boolean finished, boolean syncing) {
    }

    @Override
    public void onCommentsPage(int errCode, int cursor, int count, boolean isLast, boolean hasNext, List<MomentCommentMine> comments) {
    }

    @Override
    public void onMomentDetailFailed(int errCode, String momentId) {
    }


    /**
     * Empty here; nothing in this adapter acts on requestDelete, so only an overriding subclass
     * gives the flag an effect.
     */
    @Override
    public void onMomentDelete(String momentId, String clientId, boolean requestDelete) {
    }

    /** A user's moment blacklist state for the blacklist presenters; the last flag is whether the user is on the list. */
    public void onBlackListStateChanged(String userName, boolean changed, boolean inBlackList) {
    }

}
