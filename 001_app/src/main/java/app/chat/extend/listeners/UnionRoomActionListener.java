/*
 * AlarmDialog listener for a union or game room chat. The negative and OK buttons report true and
 * false to the bottom click listener's onDialogChoice, and each does nothing when that listener is
 * null.
 */
package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.chat.extend.MediaFragment;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;

import app.chat.room.ChatRoomUtils;
import app.union.member.AlarmDialog;

public class UnionRoomActionListener implements AlarmDialog.AlarmDialogListener {

    public final MediaFragment fragment;
    public final String chatId;
    public final long belongId;

    public UnionRoomActionListener(MediaFragment f, String chatId, long belong) {
        fragment = f;
        this.chatId = chatId;
        belongId = belong;
    }

    @Override
    public void onNegativeClick() {
        if (MediaFragment.getBottomClickListener(fragment) != null) {
            MediaFragment.getBottomClickListener(fragment).onDialogChoice(true);
        }
    }

    @Override
    public void onNaturalClick() {
        // The neutral button logs an event and opens the member picker for the chat id's kind,
        // passing belongId and the same request code. A chat id of neither kind opens nothing.
        MediaFragment.trackUnionMemberEvent("01020106");
        if (ChatRoomUtils.isChatRoom(chatId)) {
            UnionMemberActivity.startForSelect(MediaFragment.getOwnerActivity(fragment), belongId, 31);
        } else if (ChatRoomUtils.isGameRoom(chatId)) {
            GameRoomMemberActivity.startForSelect(MediaFragment.getAttachedActivity(fragment), belongId, 31);
        }
    }

    @Override
    public void onOkClick() {
        if (MediaFragment.getBottomClickListener(fragment) != null) {
            MediaFragment.getBottomClickListener(fragment).onDialogChoice(false);
        }
    }
}
