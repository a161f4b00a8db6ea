/*
 * Decides from the cached account info in the core module holder whether an email binding is
 * complete, without any network call.
 */
package com.syvitia.app.live.ui.profile.balance.presenter;

import android.text.TextUtils;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.profile.balance.contract.EmailBindContract;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;

public final class EmailBindPresenter extends PresenterDelegate implements EmailBindContract {

    private EmailBindContract.View2 view;

    public EmailBindPresenter(EmailBindContract.View2 view) {
        this.view =view;
    }

    @Override
    public final boolean isEmailBound() {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        // Bound only when account info exists, a bound email is set and no pending email is
        // waiting. For example, a bound address with a pending change still returns false, and a
        // missing account returns false.
        if (accountInfo == null || TextUtils.isEmpty(accountInfo.getBindEmail()) || !TextUtils.isEmpty(accountInfo.getPendingEmail())) {
            return false;
        }
        return true;
    }
}
