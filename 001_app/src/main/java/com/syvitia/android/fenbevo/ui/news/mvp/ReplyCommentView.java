/*
 * Presenter contract for one comment and its replies. It exposes the comment and its translation,
 * and sends favorite, reply, like, delete, report, hide, block, unlike and remove requests. The
 * callback returns the comment, pages of replies tagged with a request number, deletions and
 * hides, like changes and failures by error code.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface ReplyCommentView extends ActivityPresenter {
    InformationComment getInformationComment();

    TranslateBean getTranslateBean();

    void showTranslation(TranslateBean translateBean);

    void setCommentFavorite(String commentId, long replyId, boolean isAdd);

    void replyToComment(String commentId, long replyId, long infoId, String tagUrl, String text);

    /**
     * The like count travels with the request alongside the comment, reply and information ids.
     */
    void updateCommentLike(String commentId, long replyId, long infoId,long likeCount);

    void deleteComment(String infoId, long replyId, long commentId, long commentIdType);

    void reportComment(String commentId, long reportId, long replyId);

    void hideComment(String commentId, long replyId, long type);

    void blockComment(String infoId, long ventId, long fromUserId);

    void unlikeComment(String informationId, long eventId, long commentId);

    /**
     * The liked state is looked up by a reply id passed as a string.
     */
    boolean isCommentLiked(String replyId);

    void removeReply(String commentId, long replyId);

    interface ReplyCommentCallback {

        void onCommentLoaded(InformationComment informationComment);

        void onReplyListLoaded(String fRequestNo, List<InformationReplyCommentInfo> replyCommentInfoList, boolean isLoadMore, boolean isClearAll);

        void onReplyDeleted(InformationReplyCommentInfo replyCommentInfo);

        void onCommentDeleted(long infoId);

        void onCommentHidden(long commentId);

        void onLoadFailed(int errCode);

        /**
         * A like change carries a status, the like count and an is-like value held in a long.
         */
        void onLikeChanged(int status, long likeCount, long isLike);

        void onOperationFailed(int errCode);
    }
}
