/*
 * Routes the one-to-one chat's input-panel actions into the ChatFragment's presenter, passing 1 as
 * the second argument of sendSticker, sendTextMsg and sendShareMsg where the group listener passes
 * 2. Sending text clears the input first and resets the unread count after. Text edits send at
 * most one typing status while the fragment's flag stays set. Several callbacks are empty and
 * isRecording always returns true.
 */
package app.chat.forward;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.ChatFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.im.core.dao.model.CustomEmoji;

import app.resources.strings.CoreProvider;

public class ChatFragmentInputListener implements ChatBottomFragment.ChatCallback {

    private final ChatFragment chatFragment;

    public ChatFragmentInputListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onPanelClosed() {
        chatFragment.getPresenter().onPanelClosed(null);
    }

    @Override
    public void onStickerSelected(String stickerPath, int emotionType) {
        chatFragment.getPresenter().sendSticker(stickerPath, 1, emotionType);
    }

    @Override
    public void onCustomEmojiSelected(CustomEmoji emoji) {
        chatFragment.getPresenter().sendCustomEmoji(null, emoji.getContentXml());
    }

    @Override
    public void sendText(String text) {
        // The input is cleared before the send, whatever it returns; the group listener clears
        // only when the send reports success.
        chatFragment.bottomFragment.clearInput();
        chatFragment.getPresenter().sendTextMsg(null, 1, text, true, "");
        chatFragment.clearUnreadCount();
    }

    @Override
    public boolean hasPendingSend() {
        // Returns the presenter's friend check for the current peer, so a conversation with a
        // stranger reports false.
        return chatFragment.getPresenter().isFriend(chatFragment.getParamBean().chatFriendName);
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
    public void onKeyboardToggled(boolean open) {

    }

    @Override
    public void onShareSent(final String content, final String thumbPath, final String url, boolean isNovic) {
        chatFragment.getPresenter().sendShareMsg(null, 1, content, thumbPath, url, isNovic);
    }

    @Override
    public void onMentionInserted(String before, int cursorPosition, CharSequence s, int count) {
        // Empty previous text, or text equal to the stored draft, returns early, so such edits
        // send no typing status.
        if (TextUtils.isEmpty(before)) {
            return;
        }
        if (ChatFragment.getDraftText(chatFragment) != null) {
            if (ChatFragment.getDraftText(chatFragment).equals(before)) {
                return;
            }
        }

        // 只發送一次正在輸入狀態
        if (!chatFragment.hasPendingUnreadReset) {
            // The flag is set only after the send and is not cleared in this class, so later edits
            // stay silent until other code resets hasPendingUnreadReset.
            CoreProvider.getInstance().getChatManager().sendTypingStatus(chatFragment.getParamBean().chatFriendName, 1);
            chatFragment.hasPendingUnreadReset = true;
        }
    }
}
