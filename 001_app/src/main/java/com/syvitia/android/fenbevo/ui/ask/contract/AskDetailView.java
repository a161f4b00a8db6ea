package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.MyAskEntity;

import java.util.List;

/**
 * Ask detail view
 */
public interface AskDetailView extends ActivityPresenter{

    /**
     * Check ask detail loading or not
     * @return Loading or not
     */
    boolean isLoading();

    /**
     * Get the searchKey
     */
    String getSearchKey();

    /**
     * Get the sortType
     */
    String getSortType();

    /**
     * Get the askId
     */
    long getAskId();

    /**
     * Report a comment for a reason
     */
    void reportComment(String askId, long commentId, int reason);

    /**
     * Delete a reply of a comment
     */
    void deleteReply(String askId, long commentId, long replyCommentId);

    /**
     * Do reply comment
     */
    void replyComment(String userName, long askId, String commentId);

    /**
     * Mark a comment as the best answer
     */
    void setBestComment(String askId, long commentId);

    /**
     * Load the ask detail
     */
    void loadAskDetail(String askId);

    /**
     * Load the ask as saved locally after posting it
     */
    void loadMyAsk(String askId);

    /**
     * Check it is ask's creator or not
     * @param userName User name
     * @return It is ask's creator or not
     */
    boolean isSelf(String userName);

    /**
     * Get topics of the ask
     */
    List<AskTopicInfo> getTopics(String askId);

    /**
     * Load more ask comment according to the next sequence
     */
    void loadMoreComments(String askId, long nextSequence);

    /**
     * Load more replies of a comment from the given offset
     */
    void loadMoreReplies(String askId, long commentId, long nextSequence);

    /**
     * Like a comment
     */
    void likeComment(String askId, long commentId);

    /**
     * Every callback except onMyAskLoaded gets the request's error code first (0 on success).
     */
    interface AskDetailCallback{

        /**
         * Callback when the my ask loaded
         * @param myAskEntity My ask
         */
        void onMyAskLoaded(MyAskEntity myAskEntity);

        /**
         * When the comments loaded
         * @param comments List of ask comments
         */
        void onCommentsLoaded(int errorCode, AskCommentInfo[] comments, boolean hasCommentName);

        /**
         * When the ask loaded
         * @param askInfo Infos of the ask
         */
        void onAskLoaded(int errorCode, AskInfo askInfo);

        /**
         * When the ask reply added
         */
        void onReplyAdded(int errorCode, String eniId, long nextSequence, AskReplyCommentInfo askReplyCommentInfo);

        /**
         * When the ask replies loaded
         */
        void onRepliesAdded(int errorCode, String sParentID, long iNewSequence, AskReplyCommentInfo[] replyCommentInfos);

        /**
         * When a comment was marked as the best answer
         */
        void onBestAnswerMarked(int errorCode, String askId, long commentId);

        /**
         * When the ask liked
         */
        void onAskLiked(int errorCode, long nLlId, long sNewAnswerNum);

        /**
         * When the request failed
         */
        void onRequestFailed(int err);
    }

}
