package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

/**
 * 我的问题。
 */
public interface QuestionsPresenter extends ActivityPresenter{

    /**
     * 加载第一页
     *@param userName Username
     */
    void loadFirstPage(String userName);

    /**
     * 刷新，加载第一页
     * @param userName username
     */
    void refreshQuestions(String userName);

    /**
     * 加载下一页
     */
    void loadNextPage(String userName, long nextSequence);

    /**
     * QuestionsActivity chooses between replacing and appending from its own nextSequence, with -1
     * meaning the first page. The callback itself says nothing about that.
     */
    interface QuestionsCallback{

        /**
         * 新的一页到来
         * @param response 一页response
         */
        void onQuestionsLoaded(MyAskAndReplyBean response);

    }

}
