/*
 * Reacts to a member-ban reply only by logging its return code through LogUtils.debugLink, with no
 * change to local room state.
 */
package app.chatroom;

import app.net.api.ResponseListener;
import com.syvitia.util2.LogUtils;

public class MemberBanCallback implements ResponseListener {
    public final ChatRoomModule chatRoomModule;

    public MemberBanCallback(ChatRoomModule chatRoomModule) {
        this.chatRoomModule = chatRoomModule;
    }

    @Override
    public void onResponse(int retCode, String errMsg, int errCode, Object resp) {
        LogUtils.debugLink("setMemberBanned iRet " + retCode);
    }
}
