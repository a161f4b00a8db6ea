/*
 * Keeps a chat room's member lists, grouped in membersByType under the keys "1", "3" and "5", and
 * drives member paging and member operations through the big-room module. setRole starts either an
 * active-member load or a search. Both are paged by nextSkip and iTake, and their results come
 * back through applyMembers, which classifies items off the UI thread and then reports on it. The
 * getMemberOn* tasks edit the cached lists in place after a member operation, moving or dropping
 * one entry by user name. All of this state is mutable and held in public fields.
 */
package app.chatroom.roommanage;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomMemberBean;
import com.syvitia.android.im.core.model.BigRoomMemberItem;

import app.chat.room.ConvertUtil;
import app.chatroom.view.ChatRoomMemberListView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import bolts.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatRoomMemberPresenter extends ActivityDelegateImpl implements ChatRoomMemberListView {

    /**
     * The constructor seeds exactly three lists, and refresh clears them in place. A lookup with
     * any other key returns null.
     */
    public HashMap<String, List<ChatRoomMemberBean>> membersByType;
    public ChatRoomMemberListCallback listener;
    /**
     * Paging state is shared by loadMembers and searchMembers. setRole rewinds it only on refresh,
     * so a non-refresh call asks for the next page; setNextSkip and setNextCursor move it forward.
     */
    public long nextSkip = 0;
    public String nextCursor = "0";
    public final long iTake = 20;
    /**
     * This value is sent with each active-member load. loadMembers puts it back to 1 on refresh;
     * otherwise the last value given to setGetType is kept.
     */
    public int iGetType = 1;

    public ChatRoomMemberPresenter(ChatRoomMemberListCallback listener) {
        this.listener = listener;
        membersByType = new HashMap<>();
        membersByType.put(String.valueOf(1), new ArrayList<ChatRoomMemberBean>());
        membersByType.put(String.valueOf(3), new ArrayList<ChatRoomMemberBean>());
        membersByType.put(String.valueOf(5), new ArrayList<ChatRoomMemberBean>());
    }

    @Override
    public void setRole(boolean refresh, long roomId, String search) {
        // A refresh empties all three lists and rewinds paging before any request is sent. For
        // example, a refresh with an empty search sends skip 0, cursor "0", take 20 and type 1.
        if (refresh) {
            membersByType.get(String.valueOf(1)).clear();
            membersByType.get(String.valueOf(3)).clear();
            membersByType.get(String.valueOf(5)).clear();

            nextSkip = 0;
            nextCursor = "0";
        }

        // Empty or null search text picks the paged active-member load, and any other text runs a
        // search. Both paths read the same nextSkip.
        if (TextUtils.isEmpty(search)) {
            loadMembers(refresh, roomId);
        } else {
            searchMembers(refresh, roomId, search);
        }
    }

    @Override
    public boolean isManager(long role) {
        return ConvertUtil.hasFlag(role, 2L)
            || ConvertUtil.hasFlag(role, 4L);
    }

    @Override
    public Task<HashMap<String, List<ChatRoomMemberBean>>> getMemberOnRemove(String userName) {
        // drop the member from the admin list, or else from the member list
        return Task.callInBackground(() -> {
            // This runs on a background thread and edits the shared lists in place. The returned
            // map is membersByType itself, so callers see the change through either reference.
            ChatRoomMemberBean member = null;

            List<ChatRoomMemberBean> admins = membersByType.get(String.valueOf(3));
            int i;
            for (i = 0; i < admins.size(); i++) {
                // The same matching rule holds in each lookup loop here: entries without a member
                // item are skipped, a match needs tUserName.pcBuff equal to userName, and only the
                // first match is taken.
                if (admins.get(i).getBigRoomMemberItem() == null) {
                    continue;   // keep looking

                } else if (admins.get(i).getBigRoomMemberItem().tUserName.pcBuff.equals(userName)) {
                    member = admins.get(i);
                    break;
                }
            }

            // The key "5" list is searched only when the key "3" list had no match, so at most one
            // entry is removed. With no match in either list, the map comes back unchanged.
            if (member == null) {
                List<ChatRoomMemberBean> members = membersByType.get(String.valueOf(5));
                for (i = 0; i < members.size(); i++) {
                    if (members.get(i).getBigRoomMemberItem() == null) {
                        continue;   // keep looking

                    } else if (members.get(i).getBigRoomMemberItem().tUserName.pcBuff.equals(userName)) {
                        member = members.get(i);
                        break;
                    }
                }

                if (member != null) {
                    members.remove(member);
                }
            } else {
                admins.remove(member);
            }

            return membersByType;
        });
    }

    @Override
    public Task<HashMap<String, List<ChatRoomMemberBean>>>
    getMemberOnAdd(String userName) {
        // transform role list
        return Task.callInBackground(() -> {
            // Example: key "5" holds [a, b] and key "3" holds [c]. Adding b sets its iFlag to 4
            // and leaves [a] under "5" and [b, c] under "3".
            ChatRoomMemberBean newRole = null;

            // find the member to promote
            List<ChatRoomMemberBean> admins = membersByType.get(String.valueOf(5));
            int i;
            for (i = 0; i < admins.size(); i++) {
                if (admins.get(i).getBigRoomMemberItem() == null) {
                    continue;   // keep looking

                } else if (admins.get(i).getBigRoomMemberItem().tUserName.pcBuff.equals(userName)) {
                    newRole = admins.get(i);
                    break;
                }
            }

            // move the member to the admin list
            if (newRole != null) {
                // The flag is set before the move, so the entry already carries 4 when it appears
                // at the front of the other list.
                newRole.getBigRoomMemberItem().iFlag = 4L;
                membersByType.get(String.valueOf(5)).remove(newRole);
                membersByType.get(String.valueOf(3)).add(0, newRole);
            }

            return membersByType;
        });
    }

    @Override
    public Task<HashMap<String, List<ChatRoomMemberBean>>> getMemberOnManage(String userName) {
        // Reverse of getMemberOnAdd: the first admin with this user name moves to the front of the
        // member list.
        return Task.callInBackground(() -> {
            // This mirrors the add path with the lists swapped and iFlag set to 0. A user name
            // absent from the key "3" list leaves both lists as they were.
            ChatRoomMemberBean newRole = null;

            // find the admin by username
            List<ChatRoomMemberBean> members = membersByType.get(String.valueOf(3));
            int i;
            for (i = 0; i < members.size(); i++) {
                if (members.get(i).getBigRoomMemberItem() == null) {
                    continue;   // keep looking

                } else if (members.get(i).getBigRoomMemberItem().tUserName.pcBuff.equals(userName)) {
                    newRole = members.get(i);
                    break;
                }
            }

            // move the admin to the member list
            if (newRole != null) {
                newRole.getBigRoomMemberItem().iFlag = 0L;
                membersByType.get(String.valueOf(3)).remove(newRole);
                membersByType.get(String.valueOf(5)).add(0, newRole);
            }

            return membersByType;
        });
    }

    @Override
    public void addMember(long roomId, String memberId) {
        // addMember, removeMember and transferOwner send the same member operation with codes 4, 5
        // and 3 and differ only in the reply handler. removeMember's RoomMemberListCallback
        // updates the cached lists through getMemberOnRemove.
        CoreProvider.getInstance().getBigRoomModule().sendMemberOperation(roomId, 4L, memberId, new BigRoomMemberCallback(this, getRouter(), memberId));
    }

    @Override
    public void removeMember(long roomId, String memberId) {
        CoreProvider.getInstance().getBigRoomModule().sendMemberOperation(roomId, 5L, memberId, new RoomMemberListCallback(this, getRouter(), memberId));
    }

    @Override
    public void transferOwner(long roomId, String memberId) {
        CoreProvider.getInstance().getBigRoomModule().sendMemberOperation(roomId, 3L, memberId, new MemberGroupLoadCallback(this, getRouter(), memberId));
    }

    /**
     * Search pages by nextSkip alone and sends no cursor or get type. The refresh flag and the
     * search text travel with the callback.
     */
    public final void searchMembers(boolean refresh, long roomId, String search) {
        CoreProvider.getInstance().getBigRoomModule().searchRoomMembers(roomId, nextSkip, iTake, search,
            new FuzzySearchMemberCallback(this, getRouter(), refresh, search));
    }

    public final void loadMembers(boolean refresh, long roomId) {
        // Only a refresh rewinds the get type; a later page keeps whatever setGetType last stored.
        if (refresh) {
            iGetType = 1;
        }

        CoreProvider.getInstance().getBigRoomModule().requestActiveMembers(roomId, nextSkip, nextCursor, iTake, iGetType,
            new MemberListCallback(this, getRouter(), refresh));
    }

    public void applyMembers(boolean refresh, String cursor, boolean hasMore, final BigRoomMemberItem[] items) {
        applyMemberItems(refresh, cursor, hasMore, items);
    }

    /**
     * MemberClassifyTask processes the items on a background thread. MemberListLoadedTask then
     * runs on the UI thread with refresh, cursor and hasMore, so classification always finishes
     * before the loaded step starts.
     */
    public final void applyMemberItems(boolean refresh, String cursor, boolean hasMore, final BigRoomMemberItem[] items) {
        Task.callInBackground(new MemberClassifyTask(this, items)).continueWith(new MemberListLoadedTask(this, refresh, cursor, hasMore), Task.UI_THREAD_EXECUTOR);
    }

    ChatRoomMemberListCallback getListener() {
        return listener;
    }

    HashMap<String, List<ChatRoomMemberBean>> getMembersByType() {
        return membersByType;
    }

    long getNextSkip() {
        return nextSkip;
    }

    String getNextCursor() {
        return nextCursor;
    }

    public void setNextSkip(long nextSkip) {
        this.nextSkip = nextSkip;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setGetType(int iGetType) {
        this.iGetType = iGetType;
    }

    /**
     * These static forwarders take the presenter as an argument and call the matching instance
     * method, adding no behaviour of their own.
     */
    public static void applyMembers(ChatRoomMemberPresenter o, boolean refresh, String cursor, boolean hasMore, final BigRoomMemberItem[] items) {
        o.applyMembers(refresh, cursor, hasMore, items);
    }

    public static ChatRoomMemberListCallback getListener(ChatRoomMemberPresenter o) {
        return o.getListener();
    }

    public static HashMap<String, List<ChatRoomMemberBean>> getMembersByType(ChatRoomMemberPresenter o) {
        return o.getMembersByType();
    }

    public static String getNextCursor(ChatRoomMemberPresenter o) {
        return o.getNextCursor();
    }

    public static long getNextSkip(ChatRoomMemberPresenter o) {
        return o.getNextSkip();
    }

    public static void setGetType(ChatRoomMemberPresenter o, int iGetType) {
        o.setGetType(iGetType);
    }

    public static void setNextCursor(ChatRoomMemberPresenter o, String nextCursor) {
        o.setNextCursor(nextCursor);
    }

    public static void setNextSkip(ChatRoomMemberPresenter o, long nextSkip) {
        o.setNextSkip(nextSkip);
    }
}
