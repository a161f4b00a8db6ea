/*
 * Handles actions from the union-member popup in a group chat: opening a game-room or union member
 * screen, and closing the popup. The popup is reached through the fragment's static accessors, and
 * onClose both dismisses it and clears the fragment's reference, so later calls see null.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;
import com.syvitia.android.pelvobex.R;

import app.chat.extend.listeners.UnionMemberPopup;

public class ChatGroupPopupListener implements UnionMemberPopup.MemberActionListener {

    private final ChatGroupFragment chatGroupFragment;

    public ChatGroupPopupListener(ChatGroupFragment chatGroupFragment) {
        this.chatGroupFragment = chatGroupFragment;
    }

    @Override
    public void onGameRoomClick(long roomId) {
        // The animation style is set to -1 before the activity starts; onClose sets the group
        // popup animation again before dismissing.
        ChatGroupFragment.getMemberPopupWindow(chatGroupFragment).setAnimationStyle(-1);
        GameRoomMemberActivity.start(chatGroupFragment.getActivity(), roomId);
    }

    @Override
    public void onUnionClick(long unionId) {
        ChatGroupFragment.getMemberPopupWindow(chatGroupFragment).setAnimationStyle(-1);
        UnionMemberActivity.start(chatGroupFragment.getActivity(), unionId);
    }

    @Override
    public void onClose() {
        // Only a non-null popup is dismissed, so a second close call finds null and does nothing.
        if (ChatGroupFragment.getMemberPopupWindow(chatGroupFragment) != null) {
            ChatGroupFragment.getMemberPopupWindow(chatGroupFragment).setAnimationStyle(R.style.chat_group_popupwindow_animation);
            ChatGroupFragment.getMemberPopupWindow(chatGroupFragment).dismiss();
            ChatGroupFragment.setMemberPopupWindow(chatGroupFragment, null);
        }
    }
}
