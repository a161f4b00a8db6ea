package com.syvitia.android.fenbevo.ui.live.comment.reply;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

/**
 * Contract for one comment and its replies. Every call takes the live and video ids. Reply-level
 * likes, unlikes and deletes also take the reply id. The default methods are called by nothing.
 */
public interface ReplyPresenter extends ActivityPresenter {
    InformationComment getComment();

    TranslateBean getTranslation();

    void setTranslation(TranslateBean translateBean);

    void deleteComment(long liveId, long videoId, long commentId);

    /** Deletes one reply of the comment. */
    void deleteReply(long liveId, long videoId, long commentId, long replyId);

    /** Reports one reply of the comment for the reason picked. */
    void reportReply(long liveId, long videoId, long commentId, long replyId, long reason);

    /** Reports the comment itself for the reason picked. */
    void reportComment(long liveId, long videoId, long commentId, long reason);

    default void dislikeComment(long liveId, long videoId, long commentId) {
    }

    boolean isCurrentUser(String userName);

    void likeComment(long liveId, long videoId, long commentId);

    default void likeReply(long liveId, long videoId, long commentId, long replyId) {
    }

    default void loadCommentDetail(long liveId, long videoId) {
    }

    /** The comment whose replies the screen shows. */
    void loadComment(long liveId, long videoId, long commentId);

    /** The recorded video the comment belongs to, for opening it. */
    void loadHistoryVideo(long liveId, long videoId);

    void loadReplies(long liveId, long videoId, long commentId, boolean reset);

    void postReply(long liveId, long videoId, long commentId, String comment, String replyName);

    void unlikeComment(long liveId, long videoId, long commentId);

    default void unlikeReply(long liveId, long videoId, long commentId, long replyId) {
    }

    interface ReplyView {

        void onCommentLiked(long commentId);

        void onCommentUnliked(long commentId);

        void onCommentUpdated(InformationComment informationComment);

        void onDeleteResult(int resultCode);

        void onError(int errorCode);

        void onHistoryLoaded(int resultCode, HistoryVideoItem historyVideoItem);

        void onLikeResult(int resultCode, long commentId, long likeCount);

        void onReplyPosted(InformationComment informationComment);

        /**
         * reset and hasMore carry the same meaning as in CommentListView.onCommentsLoaded.
         */
        void onRepliesLoaded(String key, List<InformationReplyCommentInfo> list, boolean reset, boolean hasMore);
    }
}
