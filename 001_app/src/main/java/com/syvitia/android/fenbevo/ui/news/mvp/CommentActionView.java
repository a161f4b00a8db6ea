/*
 * Presenter contract for actions on one comment: reply, status change, adding or removing a
 * collection, and liking or unliking. Results come back later through the callback.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface CommentActionView extends ActivityPresenter {
    void replyComment(String informationId, String commentText);

    void setCommentStatus(String commentId, int operationType, long reportId);

    void addCommentCollection(String informationId);

    void likeComment(String commentId);

    void cancelLikeComment(String commentId);

    /**
     * collectionId is the id that onCollectionResult reported when the collection was added.
     */
    void removeCollection(String commentId, long collectionId);

    interface CommentActionCallback {

        void onCommentInfoLoaded(int errCode, InformationCommentResp response);

        void onCommentUpdated(int errCode, String commentId, int operationType, long reportId);

        /**
         * In CommentActionPresenter, status 0 answers a like and status 1 a cancelled like.
         */
        void onLikeResult(int errCode, String commentId, long likeCount, int status);

        /**
         * @param status 2 addCollection, 3 removeCollection
         */
        void onCollectionResult(int errCode, String commentId, long collectionId, int status);
    }
}
