package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;

public final class AccountModifyPresenter extends BaseSettingPresenter {
    AccountModifyListener listener;

    public AccountModifyPresenter(AccountModifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityReady() {
        // Base setup runs before the notify callback is registered.
        super.onActivityReady();
        super.registerModule(CoreModuleHolder.getInstance().getNotifyModule(), new NotifyCallbackAdapter() {
            @Override
            public void onNotify() {
                // onReady fires on every notify event, not only the first.
                if (listener != null) {
                    listener.onReady();
                }
            }
        }, 0);
    }

    /**
     * Sends the user name through the PC link module. Reason 0 means success; any other reason
     * goes to onUpdateError unchanged.
     */
    public void updateAccount(String ptUserName) {
        CoreModuleHolder.getInstance().getPcLinkModule().sendLinkRequest(ptUserName, new ResultCallback(getApiRecycler()) {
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

    public interface AccountModifyListener {
        void onReady();
        void onUpdated();
        void onUpdateError(int status);
    }
}
