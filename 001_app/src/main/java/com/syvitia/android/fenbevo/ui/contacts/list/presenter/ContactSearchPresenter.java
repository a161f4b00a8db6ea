/*
 * Builds the contact picker list synchronously on the caller's thread and hands it to the
 * callback. Up to ten recent contacts come first as RECENT beans, followed by cached users as
 * FRIEND beans with the first friend put at the front. Service users are skipped, and both
 * sections drop any user name found in blackListData, with the first kept entry of each section
 * flagged.
 */
package com.syvitia.android.fenbevo.ui.contacts.list.presenter;

import com.syvitia.android.fenbevo.model.ContactBeanType;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.contacts.list.ContactSearchView;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 搜索联系人
 */
public final class ContactSearchPresenter extends PresenterDelegate implements ContactSearchView {

    ContactSearchCallback callback;

    public ContactSearchPresenter(ContactSearchCallback callback) {
        this.callback = callback;
    }


    @Override
    public final void searchContacts(List<String> blackListData) {

        // 判断是否有最近聊天记录
        List<SearchBean> contacts = new ArrayList<>();
        List<UserInfo> userInfos = CoreModuleHolder.getInstance().getContactModule().getAllCachedUserInfos();
        int recentConversationCount = 10;
        List<UserInfo> userInfosRecent = CoreModuleHolder.getInstance().getChatModule().getRecentContacts(false, recentConversationCount);
        // The first friend is put at index 0 of the cached list; nothing here removes a second
        // copy of it if it was already cached.
        UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getFirstFriend();
        if (userInfo != null) {
            userInfos.add(0, userInfo);
        }

        boolean isFirstRecent = false;
        for (UserInfo info : userInfosRecent) {
            SearchBean contactBean = new SearchBean();
            contactBean.setType(ContactBeanType.RECENT);
            contactBean.setUserInfo(info);
            // Both branches add the bean the same way, since contains on an empty list is false;
            // the split only avoids the lookup. For example, blacklist ["bob"] and recents [bob,
            // amy] keep only amy, who gets the first flag.
            if (blackListData.size() == 0) {
                if (!isFirstRecent) {
                    contactBean.setFirstIndex(true);
                    isFirstRecent = true;
                }
                contacts.add(contactBean);
            } else if (!blackListData.contains(info.getUserName())) {
                if (!isFirstRecent) {
                    contactBean.setFirstIndex(true);
                    isFirstRecent = true;
                }
                contacts.add(contactBean);
            }

        }

        // A separate flag gives the friend section its own first marker, independent of the recent
        // section.
        boolean isFirstIndex = false;
        for (UserInfo info : userInfos) {
            // Service users are filtered only here; recent contacts are not checked for this.
            if (!ContactLookup.isServiceUser(info)) {
                SearchBean contactBean = new SearchBean();
                contactBean.setType(ContactBeanType.FRIEND);
                contactBean.setUserInfo(info);
                if (blackListData.size() == 0) {
                    if (!isFirstIndex) {
                        contactBean.setFirstIndex(true);
                        isFirstIndex = true;
                    }
                    contacts.add(contactBean);
                } else if (!blackListData.contains(info.getUserName())) {
                    if (!isFirstIndex) {
                        contactBean.setFirstIndex(true);
                        isFirstIndex = true;
                    }
                    contacts.add(contactBean);
                }
            }
        }

        // With no callback, the built list is discarded.
        if (callback != null) {
            callback.onSearchResult(contacts);
        }
    }

}
