/*
 * Links a PC to the account. onActivityReady registers a callback on the account manager. On group
 * sync it stores pcLinkId on the current account, sets status bit 0x100 on the module's cached
 * account, saves the account and marks account help stale, then reports onSuccess. pcLinkId is
 * read only when the sync arrives, so the screen must set it before then.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.groupchat.GroupEventCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.account.AccountModule;

public final class PcLinkPresenter extends BaseSettingPresenter {
    public String pcLinkId;
    PcLinkListener listener;

    public PcLinkPresenter(PcLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityReady() {
        super.registerModule(CoreModuleHolder.getInstance().getAccountManager(), new GroupEventCallback() {
            @Override
            public void onGroupSync() {
                AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
                accountInfo.setPcLinkId(pcLinkId);
                AccountModule accountModule = CoreModuleHolder.getInstance().getAccountModule();
                // set status bit 0x100 on the module's cached account
                if (accountModule.currentAccount != null) {
                    // The bit is set with OR, so the other status bits keep their values and
                    // repeating the sync changes nothing more.
                    accountModule.currentAccount.setStatus(accountModule.currentAccount.getStatus() | 0x100L);
                }
                accountInfo.update();

                CoreModuleHolder.getInstance().getAccountModule().markAccountHelpStale();

                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onGroupEvent(int status, String data) {
                if (listener != null) {
                    listener.onError(status, data);
                }
            }
        }, 0);
    }

    public interface PcLinkListener {
        void onSuccess();
        void onError(int status, String data);
    }
}
