/*
 * Defines the contract between a screen that lists a video's comments and likes and the presenter
 * behind it. Each request takes the live and video ids and returns nothing. Results arrive later
 * through the CommentListView callbacks, paired by name, for example loadComments with
 * onCommentsLoaded and postComment with onCommentPosted.
 */
package com.syvitia.android.fenbevo.ui.live.comment.reply;

import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.VideoLikeItem;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface CommentListPresenter extends ActivityPresenter {

    void deleteComment(long liveId, long videoId, long commentId);

    void deleteReply(long liveId, long videoId, long commentId, long replyId, long reportType);

    void likeComment(long liveId, long videoId, long commentId);

    void likeReply(long liveId, long videoId, long commentId);

    void loadComments(long liveId, long videoId, boolean isLoadMore);

    void loadLikes(long liveId, long videoId, boolean isLoadMore);

    void postComment(long liveId, long videoId, String comment);

    void postReply(long liveId, long videoId, long commentId, String comment, String replyName);

    void removeLike(long liveId, long videoId, long commentId, long replyId);

    interface CommentListView {

        void onCommentDeleted(int resultCode, long commentId);

        void onCommentPosted(int resultCode, InformationComment informationComment);

        /**
         * reset tells the view to replace rather than append, and the implementation passes its
         * isLoadMore flag here. hasMore says another page can be fetched.
         */
        void onCommentsLoaded(List<InformationComment> list, long totalCount, boolean reset, boolean hasMore);

        void onError(int errorCode);

        void onLikeResult(int resultCode, long commentId, long likeCount);

        /**
         * On failure the implementation sends a null list, likeFlag 0 and hasMore false.
         */
        void onLikesLoaded(int resultCode, List<VideoLikeItem> list, long totalCount, long likeFlag, boolean reset, boolean hasMore);

        void onReplyDeleted(int resultCode);

        void onReplyPosted(InformationComment informationComment);
    }

    boolean isCurrentUser(String userName);
}
