/*
 * Declares what a room member screen can do to another member: load room info and user cards,
 * report, block, mute, and grant or revoke manager rights, plus role checks on an identify flag.
 * RoomMemberPresenter implements it, and each result returns through the nested callback.
 */
package app.chatroom.contract;

import com.syvitia.android.im.core.response.GetBigRoomUserCardResp;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.lifecycle.delegate.ActivityDelegate;

public interface RoomMemberContract extends ActivityDelegate {

    void loadRoomInfo(long roomId);

    boolean isBlocked(long identifyFlag);

    boolean isManager(long identifyFlag);

    void report(long roomId, long gameId, long roomType, String targetId, long reason);

    void loadUserCard(long roomId, String userName);

    void blockUser(long roomId, String userName);

    void muteMember(long roomId, String userName, long banTime);

    void setManager(long roomId, String userName);

    void cancelManager(long roomId, String userName);

    boolean isOwner(long identifyFlag);

    interface RoomMemberCallback {

        void onReportResult(String errMsg);

        void onBlockResult(int retCode);

        void onRoomInfoLoaded(ChatRoomInfo roomInfo);

        void onUserCardLoaded(int retCode, GetBigRoomUserCardResp resp);

        /**
         * banEndTime is 0 when the ban reply carried no response body.
         */
        void onMuteResult(int retCode, long banEndTime);

        void onSetManagerResult(int retCode);

        void onCancelManagerResult(int retCode);

        void onError(int errCode);
    }

}
