/*
 * Declares one search operation that filters contacts against a list of names, with matches
 * returned through ContactSearchCallback.
 */
package com.syvitia.android.fenbevo.ui.contacts.list;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

/**
 * @功能描述 联系人搜索view接口
 */
public interface ContactSearchView extends ActivityPresenter {

    /**
     * 搜索联系人
     *
     * @param blackListData 已经存在的联系人列表
     */
    void searchContacts(List<String> blackListData);


    //========================= 回调=============================

    interface ContactSearchCallback{
        /**
         * ContactSearchPresenter calls this once per search, with recent entries placed ahead of
         * friends.
         */
        void onSearchResult(List<SearchBean> contactList);
    }
}
