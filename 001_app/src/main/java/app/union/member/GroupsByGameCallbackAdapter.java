/*
 * Receives member verification results for the game groups fragment and turns them into screen
 * updates. It hides the fragment's wait dialog, shows toasts for join outcomes and errors,
 * replaces the list when a load finishes, and opens a chat when a group update arrives. All the
 * state it touches belongs to the fragment and its adapter.
 */
package app.union.member;

import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameFragment;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;

import app.chat.navigation.ChatLauncher;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.chat.room.ChatRoomUtils;
import app.chatroom.member.MemberVerifyListener;

import java.util.List;

public class GroupsByGameCallbackAdapter extends MemberVerifyListener {
    public final GroupsByGameFragment fragment;

    public GroupsByGameCallbackAdapter(final GroupsByGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJoinFailed(int err) {
        fragment.showWaitDialog(false);
        GroupsByGameFragment.setEmptyVisible(fragment, false);
        // ErrorMessages.get turns the error code into text here, while the other failure paths go
        // through tryShowErrorToast.
        ToastUtil.showShort(ErrorMessages.get(err));
    }

    @Override
    public void onJoinResult(int code, VerifyChatRoomMemberResponse response) {
        fragment.showWaitDialog(false);
        // A code of 0 counts as success, and any other value goes to the error toast.
        if (code == 0) {
            ToastUtil.showShort(fragment.getString(R.string.group_profile_txt_applicasuccess));
        } else {
            ErrorMessages.tryShowErrorToast(code);
        }
    }

    @Override
    public void onGroupsLoaded(List<GroupByGameBean> groups, boolean hasMore) {
        // Clearing before appending makes each load replace the list instead of adding to it. The
        // hasMore flag is not used.
        GroupsByGameFragment.getAdapter(fragment).clear();
        GroupsByGameFragment.getAdapter(fragment).appendItems(groups);
        GroupsByGameFragment.setEmptyVisible(fragment, false);
    }

    @Override
    public void onGroupUpdated(String strGroupId, String messageId) {
        fragment.showWaitDialog(false);
        // The group id is converted to a chat room id before the chat is launched with the message
        // id.
        final String userName = ChatRoomUtils.toChatRoomId(strGroupId);
        ChatLauncher.startStrangerChat(fragment.getActivity(), userName, messageId, true);
    }

    @Override
    public void onLoadFailed(int err) {
        fragment.showWaitDialog(false);
        ErrorMessages.tryShowErrorToast(err);
    }
}
