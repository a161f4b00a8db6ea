/*
 * Converts a following-users response into a FollowWrapper: the listed users, the skip value to
 * request the next page with, and the server's total count. transfer hands the wrapper back as the
 * result for the callback passed to the constructor.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.android.im.core.response.GetFollowingUserResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.contact.model.FollowWrapper;

    public final class GetFollowingUserCallback extends TransferCallback {
        final FriendModule friendModule;

        public GetFollowingUserCallback(FriendModule friendModule,
                                        ResultCallback<FollowWrapper> callback) {
            super(callback);
            this.friendModule = friendModule;
        }

        @Override
        protected Object transfer(int retCode, String errorMsg, int responseCmdId, Object data) {
            GetFollowingUserResponse response = (GetFollowingUserResponse) data;
            FollowWrapper ret = null;
            // Any failure code, a null response or a null list returns null, so the caller sees no
            // wrapper at all rather than an empty page.
            if (retCode == 0 && response != null && response.ptList != null) {
                ret = new FollowWrapper();
                ret.iSkip = response.iNextSkip;
                ret.list = response.ptList;
                ret.totalUser = response.iTotalCount;
            }
            return ret;
        }
    }
