/*
 * Adds no operations to ActivityPresenter; it only defines ContactUnionCallback, through which
 * member lists, change notices, search results and refresh completion are reported.
 */
package com.syvitia.android.fenbevo.ui.contacts.list;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 联系人群组页面view接口
 */
public interface ContactUnionView extends ActivityPresenter {

    //========================= 回调=============================

    interface ContactUnionCallback{
        void onUnionMembersLoaded(ArrayList<UnionMemberInfo> members);
        void onDataChanged();

        void onSearchResult(List<SearchBean> contactBeanList);
        void onRefreshComplete();
    }

}
