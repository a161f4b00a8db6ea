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
     * Do like ask
     */
    void likeAsk(String userName, long askId, int answerNum);

    /**
     * Do comment ask
     */
    void commentAsk(String userName, long askId, long answerNum);

    /**
     * Do reply comment
     */
    void replyComment(String userName, long askId, String commentId);

    /**
     * Do delete ask
     */
    void deleteAsk(String userName, long askId, long answerNum);

    /**
     * Load the ask detail
     */
    void loadAskDetail(String askId);

    /**
     * Load the ask comment
     */
    void loadAskComments(String askId);

    /**
     * Check it is ask's creator or not
     * @param userName User name
     * @return It is ask's creator or not
     */
    boolean isAskOwner(String userName);

    /**
     * Get topics of the ask
     */
    List<AskTopicInfo> getTopics(String askId);

    /**
     * Load more ask comment according to the next sequence
     */
    void loadMoreComments(String askId, long nextSequence);

    /**
     * Load more ask reply according to the next sequence
     */
    void loadMoreReplies(String askId, long nextSequence);

    /**
     * Load more ask according to the next sequence
     */
    void loadMoreAskInfos(String queType, long nextSequence);

    /**
     * Every method except onMyAskLoaded and onRequestFailed gets an errorCode first. The types do
     * not line up across the interface. Ask ids are Strings in the loaders but longs in likeAsk,
     * commentAsk, deleteAsk and onAskDeleted. answerNum is an int in likeAsk, a long in commentAsk
     * and deleteAsk, and a String in onAskDeleted. Convert between these wherever they meet.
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
         * When the ask deleted
         */
        void onAskDeleted(int errorCode, String answerNum, long llId);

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
