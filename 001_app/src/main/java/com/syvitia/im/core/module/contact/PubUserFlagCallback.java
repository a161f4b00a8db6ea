/*
 * Handles the server's answer to a flag change on a public account. On success it sets or clears
 * bit 1 of the stored account flags, marks the account module dirty and tells the contact module's
 * listeners about the name. On failure it forwards the error code to them.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.system.syncData.SyncDataRequests;

import java.util.ArrayList;
import java.util.List;

final class PubUserFlagCallback implements SyncDataRequests.OperateCallback {
    
    final long bitMask;
    final long bitVal;
    final String userName;
    final ContactModule contactModule;
    
    PubUserFlagCallback(ContactModule contactModule, String userName, long bitMask, long bitVal) {
        this.contactModule = contactModule;
        this.userName = userName;
        // bitMask is fixed at 1 whatever value is passed, matching the single bit onOperateResult
        // changes.
        this.bitMask = 1L;
        this.bitVal = bitVal;
    }

    @Override
    public final void onOperateResult(int errCode) {
        if (errCode == 0) {
            PubUserModule pubUserModule = CoreModuleHolder.getInstance().getPubUserModule();
            String userName = this.userName;
            long bitVal = this.bitVal;
            PubUserInfo pubUserInfo = PubUserModule.queryUserInfo(userName);
            if (pubUserInfo != null) {
                long bits = pubUserInfo.getIFlags();
                // bitVal acts as a switch: zero clears bit 1, and any other value sets it.
                if (bitVal == 0L) {
                    bits = ValueUtils.setFlag(bits, 1L, false);
                } else {
                    bits = ValueUtils.setFlag(bits, 1L, true);
                }

                pubUserInfo.setIFlags(bits);
                PubUserModule.getUserInfoDao().insertOrReplace(pubUserInfo);
                pubUserModule.dirty = true;
            }

            // Listeners are notified even when no stored account info exists, in which case
            // nothing is written.
            List<String> userNames = new ArrayList<>();
            userNames.add(this.userName);
            contactModule.notifyContactsChanged(userNames);
        } else {
            contactModule.notifyError(errCode);
        }
    }
}
