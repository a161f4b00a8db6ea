package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

/**
 * 我提问的问题列表
 */
public interface MyAskPresenter extends ActivityPresenter{

    /**
     * Load the asks
     */
    void loadAsks(String userName);

    /**
     * Load more asks
     */
    void loadMoreAsks(String userName, long nextSequence);

    /**
     * Callback for MyAskPresenter
     */
    interface MyAskCallback{
        /**
         * When the asks loaded
         */
        void onAsksLoaded( MyAskAndReplyBean response);

    }

}
