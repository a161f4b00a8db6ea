/*
 * Supplies a do-nothing implementation of MomentView.MomentCallback: each callback method has an
 * empty body, so every result passed in is dropped and no state is kept. A caller can extend it
 * and override only the callbacks it cares about, and the rest stay silent. Because the class is
 * concrete, any method added to the interface must also be added here or the build fails.
 */
package com.syvitia.android.fenbevo.ui.moment.comment;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.module.sns.model.GetCommentResult;

import java.util.List;

/**
 * Holds no fields, so one instance can be shared by any number of callers; each call has no effect
 * and returns at once.
 */
public class EmptyMomentCallback implements MomentView.MomentCallback {


    @Override
    public void onFollowChanged(String tag, String commentText, boolean success) {

    }

    @Override
    public void onStatusChanged(int type, int action, int size, boolean success) {

    }

    @Override
    public void onTopicChanged(String tag, boolean success) {

    }

    @Override
    public void onUserBlocked(String momentId) {

    }

    @Override
    public void onUserUnblocked(String momentId) {

    }

    /**
     * The media list is neither read nor stored here, so it may be null or empty without harm; an
     * override that walks it must check for that itself.
     */
    @Override
    public void onMediaSent(boolean isRefresh, boolean isShow, String commentText, List<MomentMedia> commentMedias, String id) {

    }

    @Override
    public void onMomentListSaved(List<Moment> resultList, String momentId) {

    }

    @Override
    public void onReplyAdded(int errorCode, String commentText, long commentSvrId, String replyList) {

    }

    @Override
    public void onCommentAdded(int errorCode, String commentText, long commentSvrId, String replyList) {

    }

    @Override
    public void onMoreCommentsLoaded(int errorCode, String commentText, int offset, boolean success) {

    }

    @Override
    public void onMomentPosted(boolean isSuccess, int offset, Moment moment) {

    }

    /**
     * The success flag is a boxed Boolean that can be null; this empty body never unboxes it, but
     * an override that tests it directly in a condition would throw NullPointerException on null.
     */
    @Override
    public void onMomentsRefreshed(Boolean success, List<Moment> pullUpNewList, List<Moment> list) {

    }

    @Override
    public void onCommentDeleted(String commentText, int errorCode, long commentSvrId, String replyList) {

    }

    @Override
    public void onMyCommentsLoaded(boolean success, int errorCode, long spaceId, List<MomentCommentMine> momentCommentLocal) {

    }

    @Override
    public void onNoticeLoaded(boolean success, UnionNotice localUnionNotice) {

    }

    @Override
    public void onRequestFailed(int flag, String errMsg) {

    }

    @Override
    public void onMediaLoaded(String momentId, String fileName, int mediaIndex, boolean imgType, boolean success) {

    }

    /**
     * Has the same parameter list as onMediaLoaded above, so an override can tell the two events
     * apart only by which method is invoked, not by its arguments.
     */
    @Override
    public void onMediaDownloaded(String momentId, String fileName, int mediaIndex, boolean imgType, boolean success) {

    }

    @Override
    public void onCommentsLoaded(int errCode, String commentText, int offset, boolean curTimestamp) {

    }

    @Override
    public void onCommentSent(MomentComment dataLocal, int offset, Moment moment) {

    }

    @Override
    public void onMomentsLoaded(int errCode, String momentId, List<Moment> list, boolean isTableEmpty, boolean isNewMsg) {

    }

    @Override
    public void onLikeChanged(int errorCode, String reportStr, boolean isRefresh) {

    }

    @Override
    public void onMediaUploaded(int errorFlag, String userId, String momentId, int mediaType, long createTime, String mDetailsUrl) {

    }

    @Override
    public void onMomentDeleted(Moment data, int resultCode) {

    }

    @Override
    public void onMomentResult(int code, int result, Moment moment) {

    }

    @Override
    public void onMomentRemoved(Moment localMoment) {

    }

    @Override
    public void onMomentLoaded(int errCode, Moment entity) {

    }

    @Override
    public void onPhotoPathsReady(String[] data) {

    }

    @Override
    public void onCommentsFetched(GetCommentResult getCommentResult) {

    }

    @Override
    public void onFavoriteChanged(String microId, boolean success) {

    }

    @Override
    public void onRefreshStarted() {

    }

    @Override
    public void onRefreshFinished() {

    }

    @Override
    public void onMomentUpdated(Moment data, boolean success, boolean isAddNewMoment) {

    }

    /**
     * Unlike the on-prefixed methods this one reads as a command, yet it is also a no-op here, so
     * a subclass that relies on a refresh indicator must override it.
     */
    @Override
    public void setRefreshing(boolean refresh) {

    }
}
