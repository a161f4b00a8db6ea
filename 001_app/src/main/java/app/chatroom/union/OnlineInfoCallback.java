/*
 * Applies a batch of users' online states from the server to local member data, then passes the
 * reply to the base callback. opType picks the target: 0 updates the union module from
 * CoreProvider, 1 updates the device info component, and any other value updates nothing. Name,
 * online flag and update time are passed for each user.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.model.OnLineInfo;
import com.syvitia.android.im.core.response.BatchGetOnlineInfoResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

public class OnlineInfoCallback extends IdentityResultCallback<BatchGetOnlineInfoResponse> {
    public final UnionModule unionModule;
    public final int opType;

    public OnlineInfoCallback(UnionModule unionModule, CacheHolder callback, int opType) {
        super(callback);
        this.unionModule = unionModule;
        this.opType = opType;
    }

    @Override
    public void onResponse(int errorCode, String error, int authType, BatchGetOnlineInfoResponse response) {
        if (errorCode == 0 && response.iCount > 0) {
            for (OnLineInfo info : response.ptList) {
                // Each entry is updated inside its own try, so an exception for one user skips
                // only that user and the loop goes on.
                try {
                    if (opType == 0) {
                        CoreProvider.getInstance().getUnionModule().updateMemberOnline(info.pcUserName, info.iOnline, info.iUpdateTime);
                    } else if (opType == 1) {
                        CoreProvider.getInstance().getDeviceInfo().updateMemberOnline(info.pcUserName, info.iOnline, info.iUpdateTime);
                    }
                } catch (Exception ex) {
                }
            }
        }
        super.onResponse(errorCode, error, authType, response);
    }
}
