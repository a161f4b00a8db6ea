/*
 * Declares member-list operations for a chat room. Three lookups return bolts Tasks of member
 * groups keyed by string, and the remove, set-role, add and transfer-owner actions each take a
 * user id and a message.
 */
package app.chatroom.view;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomMemberBean;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.HashMap;
import java.util.List;

public interface ChatRoomMemberListView extends ActivityDelegate {

    Task<HashMap<String, List<ChatRoomMemberBean>>> getMemberOnAdd(String bigRoomId);

    Task<HashMap<String, List<ChatRoomMemberBean>>> getMemberOnRemove(String bigRoomId);

    Task<HashMap<String, List<ChatRoomMemberBean>>> getMemberOnManage(String userName);

    void removeMember(long userId, String message);

    void setRole(boolean isAdmin, long userId, String message);

    void addMember(long userId, String message);

    void transferOwner(long userId, String message);

    boolean isManager(long userId);

    /**
     * Every method here except onError returns member groups in the same map type that
     * ChatRoomMemberAdapter2.setMembers takes. onMemberListLoaded also says whether the result is
     * the first page and whether it came from cache.
     */
    public interface ChatRoomMemberListCallback {
        void onMemberListLoaded(boolean first, String serverId, boolean isCache, HashMap<String, List<ChatRoomMemberBean>> result);

        void onAdminListLoaded(int error, String serverId, HashMap<String, List<ChatRoomMemberBean>> result);

        void onSearchLoaded(int error, String keyword, HashMap<String, List<ChatRoomMemberBean>> result);

        void onOpResult(int error, String message, HashMap<String, List<ChatRoomMemberBean>> result);

        void onError(int error);
    }
}
