/*
 * Handles the batch online-status reply for ChatMsgService.batchGetOnlineInfo. On success it
 * stores each user's online flag and update time, then lets the base callback pass the result on
 * to the caller's holder.
 */
package app.chat.send;

import com.syvitia.android.im.core.model.OnLineInfo;
import com.syvitia.android.im.core.response.BatchGetOnlineInfoResponse;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.db.convert.IdentityResultCallback;

public class OnlineInfoCallback2 extends IdentityResultCallback<BatchGetOnlineInfoResponse> {
    public final ChatMsgService owner;
    /**
     * True sends the updates to the group cache and false sends them to device info; it is fixed
     * at construction for this request.
     */
    public final boolean useGroupCache;

    public OnlineInfoCallback2(ChatMsgService owner, CacheHolder holder, boolean useGroupFriend) {
        super(holder);
        this.owner = owner;
        this.useGroupCache = useGroupFriend;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int callbackData, BatchGetOnlineInfoResponse response) {
        if (errCode == 0) {
            // Entries are written only for errCode 0 and a positive iCount, and null entries in
            // ptList are skipped.
            if (response.iCount > 0) {
                for (OnLineInfo userInfo : response.ptList) {
                    if (userInfo != null) {
                        if (useGroupCache) {
                            CoreProvider.getInstance().getGroupCache().updateOnlineInfo(userInfo.pcUserName, userInfo.iOnline, userInfo.iUpdateTime);
                        } else {
                            CoreProvider.getInstance().getDeviceInfo().updateOnlineInfo(userInfo.pcUserName, userInfo.iOnline, userInfo.iUpdateTime);
                        }
                    }
                }
            }
        }
        // The base handler runs after the updates, whatever the error code, so the holder is
        // reached only once they are written.
        super.onResponse(errCode, errMsg, callbackData, response);
    }
}
