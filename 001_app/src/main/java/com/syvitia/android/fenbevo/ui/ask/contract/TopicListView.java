/*
 * Contract for a topic list screen. The presenter side exposes loadTopicList, and the nested
 * callback receives a list of AskTopicEntity.
 */
package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.AskTopicEntity;

import java.util.List;

/**
 * Topic list
 */
public interface TopicListView extends ActivityPresenter{

    void loadTopicList();

    /**
     * Callback for TopicListPresenter
     */
    interface TopicListCallback{
        /**
         * 加载话题
         * @param dataList 话题列表
         */
        void onTopicListLoaded(List<AskTopicEntity> dataList);

    }

}
