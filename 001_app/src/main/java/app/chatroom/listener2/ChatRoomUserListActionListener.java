package app.chatroom.listener2;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomActUserListActivity;

import app.ui.util.IntentUtils;
import app.union.member.OptionDialogHelper;

/**
 * OptionDialogHelper.OptionClickCallback for chat room user list.
 */
public class ChatRoomUserListActionListener implements OptionDialogHelper.OptionClickCallback {
    public final ChatRoomActUserListActivity activity;

    public ChatRoomUserListActionListener(ChatRoomActUserListActivity activity) {
        this.activity = activity;
    }

    /**
     * Plain clicks do nothing; only long clicks act.
     */
    @Override
    public void onOptionClick(int position, View view) {
    }

    @Override
    public void onOptionLongClick(int position, View view) {
        // Long-press position 1 copies the activity's copy text to the clipboard, and position 2
        // shares the list by email. Other positions are ignored.
        if (position == 1) {
            String nickName = ChatRoomActUserListActivity.getMemberText(activity);
            IntentUtils.copyToClipboard(activity, nickName);
        } else if (position == 2) {
            ChatRoomActUserListActivity.shareByEmail(activity);
        }
    }
}
