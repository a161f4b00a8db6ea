package com.syvitia.android.fenbevo.ui.contacts.list;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

/**
 * @功能描述 黑名单页面view接口
 */
public interface BlackListView extends ActivityPresenter {

    /**
     * 是否开启黑名单
     * @return true-开启
     */
    boolean isBlackListed();

    /**
     * 是否在黑名单中
     */
    boolean isInBlackList(String userName);


    //========================= 回调=============================

    interface BlackListCallback{

    }
}
