/*
 * Forwards an online-info reply to the base callback first. It then copies the reply's online flag
 * and update time into the cached UserInfo for the requested user, if that user is known.
 */
package app.chat.send;

import com.syvitia.android.im.core.response.GetOnlineInfoResponse;
import com.syvitia.im.core.dao.model.UserInfo;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

public class OnlineInfoCallback
        extends IdentityResultCallback<GetOnlineInfoResponse> {
    public final ChatMsgSender sender;
    public final String userName;

    public OnlineInfoCallback(ChatMsgSender sender, CacheHolder<GetOnlineInfoResponse> holder, String userName) {
        super(holder);
        this.sender = sender;
        this.userName = userName;
    }

    @Override
    public void onResponse(int retCode, String retMsg, int reserve,
                           GetOnlineInfoResponse resp) {
        // The holder is notified before the user info changes, even when resp is null.
        super.onResponse(retCode, retMsg, reserve, resp);

        // The copy below does not check retCode, so any non-null reply is applied.
        if (null == resp) return;

        UserInfo userInfo = CoreProvider.getInstance().getRelationManager().getUserInfo(userName);
        if (null != userInfo) {
            userInfo.iOnline = resp.iOnline;
            userInfo.iUpdateTime = resp.iUpdateTime;
        }
    }
}
