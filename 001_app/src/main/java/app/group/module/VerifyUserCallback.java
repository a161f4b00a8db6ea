/*
 * Handles the reply to a verify-user request sent by FriendRequestManager.sendVerify. A successful
 * op code 3 reply marks each user whose result code is 0 as accepted, both in the contact flags
 * and in the stored requests. An error code of -11 deletes the stored requests of users whose
 * result code is -11, plus the reply's own user name. The base AbstractResultCallback then
 * receives every reply, and transform gives it the per-user result array.
 */
package app.group.module;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.VerifyUserResult;
import com.syvitia.android.im.core.response.VerifyUserResponse;

import java.util.ArrayList;
import java.util.List;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

public class VerifyUserCallback extends AbstractResultCallback<VerifyUserResponse, VerifyUserResult[]> {

    public final FriendRequestManager requestManager;

    public VerifyUserCallback(FriendRequestManager requestManager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.requestManager = requestManager;
    }

    @Override
    public void onResponse(int errorCode, String errorMessage, int opCode, VerifyUserResponse response) {
        // A null response skips all local updates but still reaches the base class below.
        if (response != null) {
            if (errorCode == 0) {
                if (response.iOpcode == 3) {
                    List<String> acceptedUsers = new ArrayList<>();
                    for (VerifyUserResult result : response.ptVerifyUserResultList) {
                        if (0 == result.iRet) {
                            acceptedUsers.add(result.pcUserName);
                            // Each accepted user gets flag 96 set through the contact module
                            // before any request row is marked.
                            CoreProvider.getInstance().getContactModule().updateUserFlag(result.pcUserName, 96, true);
                        }
                    }
                    // Accepted rows are marked in one batch after the loop; an empty array is
                    // passed when no result succeeded.
                    FriendRequestManager
                        .acceptRequestsOf(this.requestManager, acceptedUsers.toArray(new String[acceptedUsers.size()]));
                }
            } else if (errorCode == -11) {
                List<String> blockedUsers = new ArrayList<>();
                for (VerifyUserResult result2 : response.ptVerifyUserResultList) {
                    if (result2.iRet == -11) {
                        blockedUsers.add(result2.pcUserName);
                    }
                }
                // The reply's own user name is added at most once, e.g. a -11 result for user A
                // with pcUserName B removes the rows of A and B.
                if (!TextUtils.isEmpty(response.pcUserName) && !blockedUsers.contains(response.pcUserName)) {
                    blockedUsers.add(response.pcUserName);
                }
                this.requestManager.removeRequests(blockedUsers.toArray(new String[blockedUsers.size()]));
            }
        }
        super.onResponse(errorCode, errorMessage, opCode, response);
    }

    @Override
    public VerifyUserResult[] transform(int errorCode, String errorMessage, int opCode, VerifyUserResponse response) {
        // A null response gives a null result to the base class; otherwise the result array is
        // handed over as it is.
        if (response == null) {
            return null;
        }
        return response.ptVerifyUserResultList;
    }
}
