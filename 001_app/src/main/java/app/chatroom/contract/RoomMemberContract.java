package app.chatroom.contract;

import com.syvitia.android.im.core.response.GetBigRoomUserCardResp;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * Presenter contract for acting on one chat room member. Actions report back through
 * RoomMemberCallback, and only the flag checks return a value directly.
 */
public interface RoomMemberContract extends ActivityDelegate {

    void showMemberInfo(long roomId);

    boolean isInRoom(long roomId);

    boolean isOwner(long roomId);

    void reportEvent(long roomId, long count, long userId, String tag, int type);

    void updateRoomName(long roomId, String userName);

    void blockUser(long roomId, String userName);

    void banUser(long roomId, String userName, long banTime);

    void muteUser(long roomId, String userName);

    void setAdmin(long roomId, String userName);

    boolean isBanned(long roomId);

    /**
     * View side of the contract. The presenter's callbacks pass server retCode values to these
     * methods unchanged.
     */
    interface RoomMemberCallback {

        void onNameChanged(String errMsg);

        void onBlockResult(int retCode);

        void onRoomInfo(ChatRoomInfo roomInfo);

        void onUserCard(int retCode, GetBigRoomUserCardResp resp);

        void onBanResult(int retCode, long banEndTime);

        void onMuteResult(int retCode);

        void onAdminResult(int retCode);

        void onError(int errCode);
    }

}
