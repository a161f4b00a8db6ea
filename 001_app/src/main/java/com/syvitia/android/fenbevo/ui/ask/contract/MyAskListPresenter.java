package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

/**
 * 我提问的问题列表
 */
public interface MyAskListPresenter extends ActivityPresenter{

    /**
     * 加载第一页
     *@param userName Username
     */
    void loadFirstPage(String userName);

    /**
     * 加载下一页
     * @param userName Username
     */
    void loadNextPage(String userName, long nextSeq);

    /**
     * One method serves every page. It receives the whole response bean rather than an error code
     * and a list.
     */
    interface MyAskListCallback{

        /**
         * 新的一页到来
         * @param response 一页response
         */
        void onPageLoaded(MyAskAndReplyBean response);

    }

}
