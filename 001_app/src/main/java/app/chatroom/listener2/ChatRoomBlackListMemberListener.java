package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomBlackListFragment;
import com.syvitia.android.im.core.model.BigRoomMemberItem;

import app.chatroom.adapter2.ChatRoomBlackListAdapter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

/**
 * ChatRoomBlackListListener for blacklist member actions.
 * <ul>
 *   <li>{@link #onRemoveClick} asks the fragment to remove the member</li>
 *   <li>{@link #onMemberClick} navigates to member's profile</li>
 * </ul>
 */
public class ChatRoomBlackListMemberListener implements ChatRoomBlackListAdapter.ChatRoomBlackListListener {
    public final ChatRoomBlackListFragment fragment;

    public ChatRoomBlackListMemberListener(ChatRoomBlackListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Removal goes through confirmRemove rather than acting at once.
     */
    @Override
    public void onRemoveClick(BigRoomMemberItem member) {
        ChatRoomBlackListFragment.openUnblockDialog(fragment, member);
    }

    /**
     * Opens the profile by the member's user name, passing 125 and an empty string.
     */
    @Override
    public void onMemberClick(BigRoomMemberItem member) {
        ProfileRouter.openProfile(fragment.getContext(), member.tUserName.pcBuff, 125, "");
    }
}
