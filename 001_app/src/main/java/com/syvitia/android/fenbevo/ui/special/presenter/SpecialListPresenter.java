package com.syvitia.android.fenbevo.ui.special.presenter;

import android.app.Activity;

import com.syvitia.android.fenbevo.special.SpecialGameItem;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

/**
 * 更多专题
 *
 */
public interface SpecialListPresenter extends ActivityPresenter {

    /**
     * Callbacks for the presenter's requests. In onListResult a code of 0 comes with a non-null
     * list, and any other code with null. onMoreResult likewise passes null when isSuccess is
     * false.
     */
    public interface SpecialListCallback {
        /**
         * 获取专题列表
         *
         * @param code
         * @param dataList
         * @param hasMore 是否还有数据
         */
        void onListResult(int code, List<SpecialInfoObject> dataList, boolean hasMore);

        /**
         * 按专题ID获取的专题列表回调
         *
         * @param isSuccess
         * @param dataList
         */
        void onMoreResult(boolean isSuccess, List<SpecialInfoObject> dataList);

        /**
         * 获取专题游戏列表回调
         *
         * @param specialInfo 专题信息
         * @param dataList    专题游戏list
         */
        void onGameListResult(SpecialInfoObject specialInfo, List<SpecialGameItem> dataList);
    }

    /**
     * 获取专题列表
     *
     * @param isRefresh 是否刷新
     */
    void loadList(boolean isRefresh);

    /**
     * 获取是否在下拉刷新
     *
     * @return
     */
    boolean isRefreshing();

    /** 获取专题详情及游戏列表 */
    void openProfile(Activity context, String urlId);
}
