/*
 * Keeps a per-user blacklist map, filled from the moment module's blacklist-state events once the
 * activity is ready, and answers blacklist queries. isInBlackList reads only that map, so it
 * reports false for a user until an event about that user has arrived. isBlackListed instead asks
 * the current account info. The group module is registered with empty handlers.
 */
package com.syvitia.android.fenbevo.ui.contacts.list.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.android.fenbevo.ui.contacts.list.BlackListView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.callback.moment.MomentCallbackAdapter;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GroupInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ContactBlacklistPresenter extends PresenterDelegate implements BlackListView {
    BlackListView.BlackListCallback view = null;
    /**
     * Keyed by user name; a later event for the same user overwrites the earlier state through
     * put.
     */
    Map<String, Boolean> userBlacklistStates = new HashMap();

    public ContactBlacklistPresenter(BlackListView.BlackListCallback blackListCallback) {
    }

    @Override
    public final void onActivityReady() {
        super.onActivityReady();
        super.registerModule(CoreModuleHolder.getInstance().getGroupModule(), new GroupInfoCallbackAdapter() {
            @Override
            public final void onGroupsLoaded(ArrayList<GroupInfo> groupList) {
            }

            @Override
            public final void onGroupsChanged() {
            }
        }, 0);
        super.registerModule(CoreModuleHolder.getInstance().getMomentModule(), new MomentCallbackAdapter() {
            @Override
            public final void onBlackListStateChanged(String userName, boolean changed, boolean inBlackList) {
                // The changed flag is ignored; only the reported inBlackList value is stored.
                ContactBlacklistPresenter.this.userBlacklistStates.put(userName, Boolean.valueOf(inBlackList));
            }
        }, 0);
    }

    @Override
    public final boolean isInBlackList(String userName) {
        Boolean inBlackList = this.userBlacklistStates.get(userName);
        // Users with no event yet have no entry, and get returns null; the check avoids unboxing
        // null and treats them as not blacklisted.
        if (inBlackList != null) {
            return inBlackList.booleanValue();
        }
        return false;
    }

    @Override
    public final boolean isBlackListed() {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        // With no account info loaded yet, the account is treated as not blacklisted.
        if (accountInfo != null) {
            return accountInfo.isBlackListed();
        }
        return false;
    }
}
