package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.AskTopicEntity;

import java.util.List;

/**
 * Topic of asks
 */
public interface TopicView extends ActivityPresenter{

    /**
     * Pairs with TopicCallback. onTopicsLoaded carries no error code, while onTopicsUpdated and
     * onTopicStatusChanged report one.
     */
    public void loadTopics();
    public void showTopics(List<AskTopicEntity> dataList);

    /**
     * Callback for TopicPresenter
     */
    interface TopicCallback{
        /**
         * 加载话题
         * @param dataList 话题列表
         */
        void onTopicsLoaded(List<AskTopicEntity> dataList);

        /**
         * 话题更新
         * @param errorCode Error code
         * @param dataList 话题列表
         */
        void onTopicsUpdated(int errorCode, List<AskTopicEntity> dataList);

        /**
         * 话题关注状态
         * @param errorCode Error code
         * @param focus Focus or cancel
         */
        void onTopicStatusChanged(int errorCode, boolean focus);

    }

}
