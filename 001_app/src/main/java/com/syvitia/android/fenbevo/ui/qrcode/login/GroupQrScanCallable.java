/*
 * Each try is one blocking LiveCore.sendUserInfo call carrying the scanned code, the given user id
 * and the signed-in account's small and big avatar urls and nickname, and the Callable returns the
 * last response it got.
 */
package com.syvitia.android.fenbevo.ui.qrcode.login;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.LivePortResponse;

import java.util.concurrent.Callable;

/**
 * Sends the signed-in account's avatar urls and nickname for a scanned PC login code: up to 3
 * tries while the server answers -1 or 403.
 */
public final class GroupQrScanCallable implements Callable<LivePortResponse> {
    final String val$qrCode;
    final QrLoginPresenter presenter;
    final long val$userId;

    public GroupQrScanCallable(QrLoginPresenter presenter, String qrCode, long userId) {
        this.presenter = presenter;
        val$qrCode = qrCode;
        val$userId = userId;
    }

    @Override
    public final LivePortResponse call() throws Exception {
        LivePortResponse result = null;
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        // Without a signed-in account nothing is sent and null is returned.
        if (accountInfo != null) {
            int i = 0;
            while (i < 3) {
                result = LiveCore.getInstance().sendUserInfo(val$qrCode, val$userId, accountInfo.getPcSmallHeadImgUrl(), accountInfo.getPcBigHeadImgUrl(), accountInfo.getNickName());
                // Any other result code ends the loop at once; after a third -1 or 403, that last
                // failing response is returned, not null.
                if (result.result == -1 || result.result == 403) {
                    i++;
                    continue;
                }
                break;
            }
        }
        return result;
    }

}
