/*
 * Presenter for personal info whose loadData registers two listeners through
 * BaseAccountPresenter.addTask. The member-module listener sends the public userInfo field to the
 * callback when members are added, and passes the kick reason as an error. The account-module
 * listener is an adapter with no overrides. Every callback call checks the callback for null
 * first.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.listener.account.AccountListenerAdapter;
import com.syvitia.im.core.listener.group.GroupMemberListener;

import java.util.List;

public final class PersonalInfoPresenter extends BaseAccountPresenter {
    UserInfoCallback callback;
    /**
     * Public and assigned only from outside this class, so a caller must set it before members
     * arrive, or null is delivered.
     */
    public UserInfo userInfo;

    public PersonalInfoPresenter(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void loadData() {

        super.addTask(ImCore.getInstance().getMemberModule(), new GroupMemberListener() {
            @Override
            public void onMembersAdded(List<String> memberList) {
                if (callback != null) {
                    callback.onUserInfoLoaded(userInfo);
                }
            }

            @Override
            public void onKicked(int reason) {
                if (callback != null) {
                    callback.onError(reason);
                }
            }
        }, 0);

        // The anonymous adapter overrides nothing, so this registration adds no behaviour of its
        // own here.
        super.addTask(ImCore.getInstance().getAccountModule(), new AccountListenerAdapter() {
        }, 0);
    }

    public interface UserInfoCallback {

        void onUserInfoLoaded(UserInfo userInfo);

        void onError(int error);

    }
}
