/*
 * Routes the group chat's input-panel actions into the ChatGroupFragment's presenter, passing 2
 * where the one-to-one listener passes 1. Text goes out as plain text or as an @-text depending on
 * the fragment's @-user list, and the input is cleared only when the presenter reports success.
 * Toggling the keyboard sets the war alarm with the new state and, when shown, reports an event
 * and launches the war alarm dialog. Text edits are forwarded to the @-user helper, and any
 * exception it throws is logged.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.alarm.AlarmDialogActivity;
import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.im.core.dao.model.CustomEmoji;

import app.chat.room.ChatRoomUtils;
import app.chat.room.LogHelper;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

public class ChatGroupInputListener implements ChatBottomFragment.ChatCallback {

    private final ChatGroupFragment chatGroupFragment;

    public ChatGroupInputListener(final ChatGroupFragment chatGroupFragment) {
        this.chatGroupFragment = chatGroupFragment;
    }

    @Override
    public void onPanelClosed() {
        chatGroupFragment.getPresenter().onPanelClosed(null);
    }

    @Override
    public void onStickerSelected(String stickerPath, int emotionType) {
        chatGroupFragment.getPresenter().sendSticker(stickerPath, 2, emotionType);
    }

    @Override
    public void onCustomEmojiSelected(CustomEmoji emoji) {
        chatGroupFragment.getPresenter().sendCustomEmoji(null, emoji.getContentXml());
    }

    @Override
    public void sendText(final String text) {
        boolean isSend;
        // A null or empty @-user list sends plain text; otherwise sendAtText gets the list, which
        // is then cleared so the next message starts with no mentions, even when this send failed.
        if (ChatGroupFragment.getAtUserHelper(chatGroupFragment).getAtUserList() == null || ChatGroupFragment.getAtUserHelper(chatGroupFragment).getAtUserList().size() <= 0) {
            isSend = chatGroupFragment.getPresenter().sendTextMsg(null, 2, text, true, "");
        } else {
            isSend = chatGroupFragment.getPresenter().sendAtText(text, ChatGroupFragment.getAtUserHelper(chatGroupFragment).getAtUserList());
            ChatGroupFragment.getAtUserHelper(chatGroupFragment).getAtUserList().clear();
        }
        // A failed send leaves the text in the input.
        if (isSend) {
            chatGroupFragment.bottomFragment.clearInput();
        }

    }

    @Override
    public boolean hasPendingSend() {
        return true;
    }

    @Override
    public void onVoiceStart() {
    }

    @Override
    public void onVoiceCancel() {

    }

    @Override
    public void onEmoticonOpened() {

    }

    @Override
    public void onInputFocused() {

    }

    @Override
    public boolean isRecording() {
        return true;
    }

    @Override
    public void onKeyboardToggled(boolean show) {
        // setWarAlarm is called in both states, with the show flag, before the branch.
        chatGroupFragment.getPresenter().setWarAlarm(chatGroupFragment.getGroupId(), null, 0, show);
        if (show) {
            ChatGroupFragment.reportEnableEvent("01020112");
            // The display name is looked up for the current user within the group's userName, and
            // the launch time is passed in whole seconds (currentTimeMillis / 1000).
            String currentUserName = CoreProvider.getInstance().getCurrentUser().getUserName();
            String showName = ChatRoomUtils.getMemberDisplayName(ChatGroupFragment.getGroupInfo(chatGroupFragment).userName, currentUserName);
            String unionId = chatGroupFragment.getPresenter().getUnionId(chatGroupFragment.getGroupId());
            AlarmDialogActivity.launchWarAlarm(ChatGroupFragment.getAlarmHostActivity(chatGroupFragment), System.currentTimeMillis() / 1000, chatGroupFragment.getGroupId(), ChatGroupFragment.getGroupInfo(chatGroupFragment).nickName, showName, currentUserName, unionId, true);
        } else {
            ChatGroupFragment.reportDisableEvent("01020101");
        }
    }

    @Override
    public void onShareSent(final String shareTitle, final String shareUrl, final String thumbUrl, boolean channel) {
        // The three strings and the flag go on in the order received, after null and 2.
        chatGroupFragment.getPresenter().sendShareMsg(null, 2, shareTitle, shareUrl, thumbUrl, channel);
    }

    @Override
    public void onMentionInserted(final String before, int cursorPosition, CharSequence s, int count) {
        // Any exception from the helper is caught and logged with its stack trace, so it does not
        // reach the text-change caller.
        try {
            ChatGroupFragment.getAtUserHelper(chatGroupFragment).onTextChanged(before, cursorPosition, s, count);
        } catch (Exception e) {
            LogUtils.error("ChatGroupFragment", "listenerAtUserByTextChanged_error:" + LogHelper.getStackTraceString(e));
        }
    }
}
