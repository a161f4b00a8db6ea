/*
 * Declares a view contract that extends LifecycleListener and adds no methods of its own; its
 * content is the nested MomentCallback interface, whose methods receive the outcome of work on
 * moments, comments, notices and media, mostly as an error or success value plus the affected
 * data. EmptyMomentCallback implements all of them with empty bodies for callers that need only a
 * few.
 */
package com.syvitia.android.fenbevo.ui.moment.comment;

import lifecycle.LifecycleListener;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.module.sns.model.GetCommentResult;

import java.util.List;

public interface MomentView extends LifecycleListener {

    /**
     * Result callbacks for moments, comments and their media.
     */
    interface MomentCallback {
        void onFollowChanged(String tag, String commentText, boolean success);

        void onStatusChanged(int type, int action, int size, boolean success);

        void onTopicChanged(String tag, boolean success);

        void onUserBlocked(String momentId);

        void onUserUnblocked(String momentId);

        void onMediaSent(boolean isRefresh, boolean isShow, String commentText, List<MomentMedia> commentMedias, String id);

        void onMomentListSaved(List<Moment> resultList, String momentId);

        /**
         * Shares its parameter list with onCommentAdded below, while onCommentDeleted carries the
         * same types in a different order, so arguments must be passed by position with care.
         */
        void onReplyAdded(int errorCode, String commentText, long commentSvrId, String replyList);

        void onCommentAdded(int errorCode, String commentText, long commentSvrId, String replyList);

        void onMoreCommentsLoaded(int errorCode, String commentText, int offset, boolean success);

        void onMomentPosted(boolean isSuccess, int offset, Moment moment);

        /**
         * The first argument is a boxed Boolean, so an implementation has to allow for null before
         * unboxing it.
         */
        void onMomentsRefreshed(Boolean success, List<Moment> pullUpNewList, List<Moment> list);

        void onCommentDeleted(String commentText, int errorCode, long commentSvrId, String replyList);

        void onMyCommentsLoaded(boolean success, int errorCode, long spaceId, List<MomentCommentMine> momentCommentLocal);

        void onNoticeLoaded(boolean success, UnionNotice localUnionNotice);

        void onRequestFailed(int flag, String errMsg);

        void onMediaLoaded(String momentId, String fileName, int mediaIndex, boolean imgType, boolean success);
        /**
         * Same signature as onMediaLoaded; implementations tell the two apart only by which method
         * is called.
         */
        void onMediaDownloaded(String momentId, String fileName, int mediaIndex, boolean imgType, boolean success);

        void onCommentsLoaded(int errCode, String commentText, int offset, boolean curTimestamp);

        void onCommentSent(MomentComment dataLocal, int offset, Moment moment);

        void onMomentsLoaded(int errCode, String momentId, List<Moment> list, boolean isTableEmpty, boolean isNewMsg);

        void onLikeChanged(int errorCode, String reportStr, boolean isRefresh);

        void onMediaUploaded(int errorFlag, String userId, String momentId, int mediaType, long createTime, String mDetailsUrl);

        void onMomentDeleted(Moment data, int resultCode);

        void onMomentResult(int code, int result, Moment moment);

        void onMomentRemoved(Moment localMoment);

        void onMomentLoaded(int errCode, Moment entity);

        void onPhotoPathsReady(String[] data);

        void onCommentsFetched(GetCommentResult getCommentResult);

        void onFavoriteChanged(String microId, boolean success);

        /**
         * onRefreshStarted and onRefreshFinished take no arguments, so they carry no result, and
         * an implementation must track any pending refresh state itself.
         */
        void onRefreshStarted();

        void onRefreshFinished();

        void onMomentUpdated(Moment data, boolean success, boolean isAddNewMoment);

        /**
         * Every method here, this setter-style one included, is abstract, so adding a method
         * breaks every concrete implementation until it is added there too.
         */
        void setRefreshing(boolean refresh);

    }
}
