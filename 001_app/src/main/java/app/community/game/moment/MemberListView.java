package app.community.game.moment;

import app.game.community.AdminItem;
import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * The admins of a game community: their list, and taking one of them out of the admin role.
 */
public interface  MemberListView extends ActivityDelegate {

    interface MemberListListener {
        void onRoleSet(int errCode, String groupId, long userId, int role);

        void onMemberListLoaded(List<AdminItem> members, long groupId, long fromIndex);

        void onMemberError(int errCode);
    }

    void removeAdmin(String userName, long communityId, int optType);

    void requestMembers(long communityId, long skip);
}
