package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.AskEliteEntity;

import java.util.List;

/**
 * Elite ask list view
 */
public interface EliteAskView extends ActivityPresenter{

    /**
     * Takes no arguments, unlike the loaders in this package that take a next sequence.
     */
    public void loadElite();

    /**
     * 是否显示加载更多事件
     */
    public void setLoadMoreEnabled(boolean loadMore);

    /**
     * Callback for EliteAskPresenter
     */
    interface EliteAskCallback{

        /**
         * Carries only the list, with no error code or paging flags. onEliteAsksLoaded is the
         * variant that reports both.
         */
        void onEliteLoaded(List<AskEliteEntity> dataList);

        /**
         * Callback for EliteAskPresenter
         * @param errorCode Error code
         * @param dataList Elite asks data
         * @param loadMore Load more data or not
         * @param hasData Has more data or not
         */
        void onEliteAsksLoaded(int errorCode, List<AskEliteEntity> dataList, boolean loadMore, boolean hasData);
    }

}
