/*
 * Contract for the ask detail screen. It combines collect, follow, submit, status, anonymity,
 * topic and delete operations with accessors for the current ask's title, id, language, user and
 * collection state. AskCallback returns results for asks, comments, replies, collections and the
 * user's own ask entity.
 */
package app.ask.reply.view;

import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.im.core.response.BatchModCollectionResp;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.MyAskEntity;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface AskView extends ActivityDelegate {

    interface AskCallback {
        void onAskLoaded(int index, AskInfo item);

        void onAskStatusChanged(int code);

        void onAskDeleted(int index, String title, long askId);

        /**
         * Reports a result code, the ask id and its new reply count.
         */
        void onAskUpdated(int code, long askId, long iReplyCount);

        void onReplyPosted(int index, String title, long askId, AskReplyCommentInfo item);

        void onCommentsLoaded(int index, AskCommentInfo[] items, boolean loadAll);

        /**
         * Receives both an add response and a batch-modify response in one call.
         */
        void onCollectionChanged(int code, AddCollectionResp addEntity, BatchModCollectionResp delEntity);

        void onCollectionsLoaded(List<CollectionBean> items);

        void onMyAskEntityLoaded(MyAskEntity item);
    }

    void cancelCollect(String imgUrl, long userId);

    void collectAsk(String url, long askId);

    void followAsk(String url);

    /**
     * Takes the text, ask id, image URL, language and content together in one submission.
     */
    void submitAsk(String text, long askId, String imgUrl, String language,
                      String content);

    void setAskStatus(String title, long askId, int status);

    void setAnonymous(String title, boolean anonymous, long askId);

    void setTopicOf(String title, long askId, long topicId);

    void deleteAsk(String title);

    void removeCollect(String imgUrl, long userId);

    void refreshAsks();

    String getAskTitle();

    /**
     * Returns the id as a String, while the operations above take askId as a long.
     */
    String getAskId();

    String getLanguage();

    boolean isCollected();

    boolean isFollowing(String title);

    long getUserId();

    boolean saveCollection(CollectionBean myAskEntity);

    /**
     * Takes the topic id as a String, unlike the long that setTopicOf takes.
     */
    List<AskTopicInfo> loadTopics(String topicId);


}
