/*
 * Turns a followed-users response into a FollowWrapper holding the page of users, the skip for the
 * next page and the server's total count. transfer returns the wrapper as the result for the
 * callback given to the constructor.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.android.im.core.response.GetFollowedUserResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.contact.model.FollowWrapper;

    public final class GetFollowedUserCallback extends TransferCallback {
        final FriendModule friendModule;

        public GetFollowedUserCallback(FriendModule friendModule,
                                       ResultCallback<FollowWrapper> callback) {
            super(callback);
            this.friendModule = friendModule;
        }

        @Override
        protected Object transfer(int retCode, String errorMsg, int responseCmdId, Object data) {
            GetFollowedUserResponse response = (GetFollowedUserResponse) data;
            FollowWrapper ret = null;
            // A failure code, a missing response or a missing list all give null rather than an
            // empty wrapper.
            if (retCode == 0 && response != null && response.ptList != null) {
                ret = new FollowWrapper();
                ret.iSkip = response.iNextSkip;
                ret.list = response.ptList;
                ret.totalUser = response.iTotalCount;
            }
            return ret;
        }
    }
