/*
 * Each try is one blocking LiveCore.searchQRLogin call with the scanned code, the flag false, the
 * stored user id as a string and the stored password from the account's help info, and the
 * Callable returns the last response.
 */
package com.syvitia.android.fenbevo.ui.qrcode.login;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.LivePortResponse;

import java.util.concurrent.Callable;

/**
 * Confirms a QR code login for the signed-in account: up to 3 tries while the server answers -1
 * or 403.
 */
public final class LoginTask implements Callable<LivePortResponse> {
    final QrLoginPresenter presenter;
    final String val$qrCode;

    public LoginTask(QrLoginPresenter presenter, String qrCode) {
        this.presenter = presenter;
        val$qrCode = qrCode;
    }

    @Override
    public final LivePortResponse call() throws Exception {
        LivePortResponse results = null;
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        // If the account info or its help info is missing, no request is made and null is
        // returned.
        if (accountInfo != null) {
            AccountHelpInfo accountHelpInfo = accountInfo.getAccountHelpInfo();
            if (accountHelpInfo != null) {
                int i = 0;
                while (i < 3) {
                    results = LiveCore.getInstance().searchQRLogin(val$qrCode, false, String.valueOf(accountHelpInfo.getUserId()), accountHelpInfo.getUserPwd());
                    // Any other code stops the loop; after a third -1 or 403 that failing response
                    // is returned. loginByQrCode makes the same call with the flag true.
                    if (results.result == -1 || results.result == 403) {
                        i++;
                        continue;
                    }
                    break;
                }
            }

        }
        return results;
    }

}
