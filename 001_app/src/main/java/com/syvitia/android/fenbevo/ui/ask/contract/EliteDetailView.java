package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.AskEliteEntity;

import java.util.List;

/**
 * Elite detail view
 */
public interface EliteDetailView extends ActivityPresenter{

    /**
     * 加载精华贴详情
     */
    public void loadEliteDetail();

    /**
     * 加载更多
     */
    public void loadMoreEliteDetail();

    /**
     * 是否有更多数据
     * @return 是否有更多数据
     */
    public boolean hasMore();

    /**
     * 刷新
     */
    public void refreshEliteDetail();

    /**
     * 是否显示加载更多事件
     */
    public void setLoadMoreEnabled(boolean loadMore);

    /**
     * Callback for EliteDetailPresenter
     */
    interface EliteDetailCallback{

        /**
         * 精华贴详情数据变化
         */
        void onEliteDetailChanged(List<AskInfo> lastElites, AskEliteEntity oldEliteEntity);

        /**
         * 精华贴详情加载
         * @param errorCode Error code
         * @param list 精华贴详情
         * @param loadMore Load more data or not
         * @param hasData Has more data or not
         */
        void onEliteDetailLoaded(int errorCode, List<AskInfo> list, boolean loadMore, boolean hasData);

        /**
         * 新增精华贴详情
         */
        void onEliteDetailAdded(AskEliteEntity eliteEntity);

        /**
         * 请求精华贴详情失败
         * @param errorCode Error code
         */
        void onEliteDetailFailed(int errorCode);
    }

}
