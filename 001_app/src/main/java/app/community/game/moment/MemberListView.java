package app.community.game.moment;

import app.game.community.AdminItem;
import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * setMemberRole addresses the group by a String id, but onMemberListLoaded reports it as a long.
 */
public interface  MemberListView extends ActivityDelegate {

    interface MemberListListener {
        void onRoleSet(int errCode, String groupId, long userId, int role);

        void onMemberListLoaded(List<AdminItem> members, long groupId, long fromIndex);

        void onMemberError(int errCode);
    }

    void setMemberRole(String groupId, long userId, int role);

    void removeMember(long gameId, long userId);
}
