/*
 * Converts a user page reply into the SnsUserPageResult that transfer returns. A reply with a body
 * goes to SnsModule.onUserPageResponse along with the user name, cursor, code, message and page
 * type. Without a body, a bare result is built here.
 */
package com.syvitia.im.core.module.sns;

import android.text.TextUtils;

import com.syvitia.android.im.core.response.SnsUserPageResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.sns.model.SnsUserPageResult;

public final class UserPageTransferCallback extends TransferCallback {
    final String reqMaxId;
    final String userName;
    /**
     * Passed on only to onUserPageResponse; the result without a body does not record it.
     */
    final int pageType;
    final SnsModule snsModule;

    public UserPageTransferCallback(final SnsModule snsModule, final ResultCallback ri, final String userName, final String reqMaxId, final int pageType) {
        super(ri);
        this.snsModule = snsModule;
        this.userName = userName;
        this.reqMaxId = reqMaxId;
        this.pageType = pageType;
    }

    @Override
    protected final Object transfer(int iRet, final String errMsg, final int iResponseCmdID, final Object response) {
        SnsUserPageResult snsUserPageResult;
        final SnsUserPageResponse snsUserPageResponse = (SnsUserPageResponse) response;
        // With no body, the result carries only the code, user name and refresh flag. iRet is reused
        // for the flag, so iCode must be copied first.
        if (snsUserPageResponse == null) {
            snsUserPageResult = new SnsUserPageResult();
            snsUserPageResult.iCode = iRet;
            snsUserPageResult.userName = this.userName;
            // For example, reqMaxId "0" with code 5 gives iCode 5 and isRefresh true. A cursor
            // that is neither empty nor "0" gives isRefresh false.
            if (TextUtils.isEmpty(this.reqMaxId) || this.reqMaxId.equals("0")) {
                iRet = 1;
            } else {
                iRet = 0;
            }
            snsUserPageResult.isRefresh = iRet != 0;
        } else {
            snsUserPageResult = this.snsModule.onUserPageResponse(this.userName, this.reqMaxId, iRet, errMsg, this.pageType, snsUserPageResponse);
        }
        return snsUserPageResult;
    }
}
