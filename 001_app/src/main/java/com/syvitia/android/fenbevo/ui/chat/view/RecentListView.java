/*
 * Contract for the recent chat list view: showing or hiding the empty-list hint, with
 * RecentListListener receiving each loaded list of RecentBean entries.
 */
package com.syvitia.android.fenbevo.ui.chat.view;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.chat.model.RecentBean;

import java.util.ArrayList;

public interface RecentListView extends ActivityPresenter {

    interface RecentListListener {
        void onRecentLoaded(ArrayList<RecentBean> list);
    }

    /**
     * 显示无消息提示。
     */
    void showEmpty();

    /**
     * 隐藏无消息提示。
     */
    void hideEmpty();
}
