/*
 * Turns results of group search operations into UI for the chat-room fragment. A member list fills
 * the fragment's adapter and ends the loading state. Verify, create and load-failure results close
 * the wait dialog, and error codes become toasts. A created group id is converted to a chat-room
 * id before the chat screen is launched with the given password.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameChatRoomFragment;
import com.syvitia.android.fenbevo.ui.game.model.GameProfileChatRoomBean;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;

import app.chat.navigation.ChatLauncher;
import app.chat.room.ChatRoomUtils;
import app.community.game.moment.GroupSearchView;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

import java.util.List;

public class ChatRoomCallback implements GroupSearchView.GroupSearchListener {

    public final GameChatRoomFragment fragment;

    public ChatRoomCallback(GameChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchError(int errorCode) {
        // Clears the loading flag first so a failed search does not leave the fragment in its
        // loading state.
        GameChatRoomFragment.setLoading(fragment, false);
        ToastUtil.showShort(ErrorMessages.get(errorCode));
    }

    @Override
    public void onVerified(int errorCode, VerifyChatRoomMemberResponse response) {
        fragment.showWaitDialog(false);
        // Zero means success here; any other code goes to the shared error-toast lookup.
        if (errorCode == 0) {
            ToastUtil.showShort(fragment.getString(R.string.group_profile_txt_applicasuccess));
        } else {
            ErrorMessages.tryShowErrorToast(errorCode);
        }
    }

    @Override
    public void onGroupCreated(String groupId, String password) {
        fragment.showWaitDialog(false);
        // The raw group id is converted by ChatRoomUtils before launch, so the chat screen
        // receives the chat-room form of the id.
        groupId = ChatRoomUtils.toChatRoomId(groupId);
        ChatLauncher.startStrangerChat(fragment.getActivity(), groupId, password, true);
    }

    @Override
    public void onLoadFailed(int errorCode) {
        fragment.showWaitDialog(false);
        ErrorMessages.tryShowErrorToast(errorCode);
    }

    @Override
    public void onMembersLoaded(List<GameProfileChatRoomBean> beanList) {
        // Items are set before loading ends, so the list already holds the new members when the
        // loading state clears.
        GameChatRoomFragment.getAdapter(fragment).setItems(beanList);
        GameChatRoomFragment.setLoading(fragment, false);
    }
}
