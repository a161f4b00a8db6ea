/*
 * Reports account deletion and logout to a screen through AccountModifyListener. onActivityReady
 * must run first so that the login manager's logout notices reach onReady. updateAccount can be
 * called at any time after that, and it reports the outcome of deleteUser as onUpdated or
 * onUpdateError. Each listener call is guarded, so with a null listener the results are dropped.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;

public final class AccountModifyPresenter extends BaseSettingPresenter {
    /**
     * Set once by the constructor and read by both callbacks; when it is null, every result is
     * discarded.
     */
    AccountModifyListener listener;

    public AccountModifyPresenter(AccountModifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        super.registerModule(CoreModuleHolder.getInstance().getLoginManager(), new NotifyCallbackAdapter() {
            @Override
            public void onLogout() {
                // onReady fires on every logout notice, not only the first.
                if (listener != null) {
                    listener.onReady();
                }
            }
        }, 0);
    }

    /**
     * Deletes the account, sending the hashed password (empty for an account without one). Reason
     * 0 means success; any other reason goes to onUpdateError unchanged.
     */
    public void updateAccount(String ptUserName) {
        // The callback gets this presenter's getApiRecycler(), so the request is tracked by the
        // same recycler as the presenter's other requests.
        CoreModuleHolder.getInstance().getAccountManager().deleteUser(ptUserName, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int nReason, final Object result) {
                if (nReason == 0) {
                    if (listener != null) {
                        listener.onUpdated();
                    }
                } else {
                    if (listener != null) {
                        listener.onUpdateError(nReason);
                    }
                }
            }
        });
    }

    /**
     * Implemented by the screen; onUpdateError receives the nonzero reason exactly as deleteUser
     * reported it.
     */
    public interface AccountModifyListener {
        void onReady();
        void onUpdated();
        void onUpdateError(int status);
    }
}
