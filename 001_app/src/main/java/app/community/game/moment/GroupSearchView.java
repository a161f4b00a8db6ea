/*
 * Declares a delegate for game chat groups: a blacklist check, showing or joining a searched
 * group, and loading a game's chat rooms. Its listener hears about created groups, loaded members,
 * member verification, and load or search errors, each error carrying its code.
 */
package app.community.game.moment;

import com.syvitia.android.fenbevo.ui.game.model.GameProfileChatRoomBean;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface  GroupSearchView extends ActivityDelegate {
    interface GroupSearchListener {
        /**
         * Groups are addressed here by a String groupId, while loadChatRooms takes a long gameId.
         */
        void onGroupCreated(String groupId, String title);

        void onLoadFailed(int errCode);

        void onMembersLoaded(List<GameProfileChatRoomBean> members);

        void onVerified(int errCode, VerifyChatRoomMemberResponse response);

        void onSearchError(int errCode);
    }

    boolean isInBlacklist();

    void showGroup(SearchGroupsItem group, String keywords);

    void joinGroup(SearchGroupsItem group);

    void loadChatRooms(long gameId);
}
