/*
 * Declares acting on a big-room member by server id with a message, and loading members by room
 * with a refresh flag and search key. The callback receives loaded members with page flags, or an
 * error code.
 */
package app.chatroom.view;

import com.syvitia.android.im.core.model.BigRoomMemberItem;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface BigRoomActionView extends ActivityDelegate {

    void onMemberAction(long serverId, String message);

    void loadMemberList(boolean refresh, long roomId, String searchKey);

    public interface BigRoomMemberCallback {

        void onMembersLoaded(boolean isSuccess, boolean firstPage, List<BigRoomMemberItem> memberItem);

        void onFailure(int error);

        void onFailureWithMessage(int error, String message);
    }
}
