package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.AskBeCommentedEntity;

import java.util.List;

/**
 * 被评论的回复列表
 */
public interface BeCommentedView extends ActivityPresenter{

    /**
     * Load ask be commented
     */
    void loadBeCommented();

    /**
     * Load more ask be commented
     */
    void loadMoreBeCommented(String userName, long nextSequence);

    // Show empty data
    void showEmpty();

    /**
     * Success delivers only the list, while failure carries no list at all.
     */
    interface BeCommentedCallback{

        /**
         * Add data to the listview
         * @param bcList Data list
         */
        void onBeCommentedLoaded(List<AskBeCommentedEntity> bcList);

        /**
         * The sequence arrives here as a String, though loadMoreBeCommented takes it as a long.
         */
        void onBeCommentedFailed(int sessionKey, String iNewSequence, long iCount);

    }

}
