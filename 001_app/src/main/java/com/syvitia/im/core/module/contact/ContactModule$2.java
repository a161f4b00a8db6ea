/*
 * Handles the outcome of an op-log send for one user. When result is 0, it rewrites the lowest
 * flag bit of that user's cached public info from bitVal, passes the record to the DAO and marks
 * the cache changed. It then resyncs just that contact. Any other result goes to the module's sync
 * error handler.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.im.core.util.ValueUtils;

import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.module.account.PubUserCache;
import com.syvitia.im.core.module.system.syncData.OpLogSender;

import java.util.ArrayList;
import java.util.List;

public final class ContactModule$2 implements OpLogSender.ResultCallback {
    final ContactModule contactModule;
    final String userName;
    final long bitMask;
    final long bitVal;

    public ContactModule$2(ContactModule contactModule, String userName, long bitMask, long bitVal) {
        this.contactModule = contactModule;
        this.userName = userName;
        this.bitMask = 1L;
        this.bitVal = bitVal;
    }

    @Override
    public final void onResult(int result) {
        if(result == 0) {
            PubUserCache pubUserCache = ImCore.getInstance().getPubUserCache();
            PubUserInfo info = PubUserCache.findPubUserInfo(this.userName);
            if (info != null) {
                long flags = info.getIFlags();
                // Any nonzero bitVal sets the flag and only 0 clears it. For example, bitVal 2
                // still passes true for mask 1L.
                info.setIFlags(this.bitVal == 0L ? ValueUtils.setFlag(flags, 1L, false) : ValueUtils.setFlag(flags, 1L, true));
                PubUserCache.getPubUserInfoDao().aC(info);
                pubUserCache.dataChanged = true;
            }
            List<String> userNames = new ArrayList<>();
            userNames.add(this.userName);
            this.contactModule.syncContacts(userNames);
        } else {
            this.contactModule.onSyncError(result);
        }

    }
}
