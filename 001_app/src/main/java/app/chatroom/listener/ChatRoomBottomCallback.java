/*
 * Forwards events from the chat room's bottom input area to the owning ChatRoomFragment and its
 * presenter. Each method reaches the chat params, the presenter or the fragment's helpers and
 * views, many of them through static accessors on ChatRoomFragment, so the fragment must be set up
 * before the bottom area fires callbacks. Text sending checks the at-user helper first and picks a
 * mention send or a plain send. Mute-all is toggled only after a confirm dialog. Sticker, text and
 * share sends pass the constant 2 where the presenter takes that argument.
 */
package app.chatroom.listener;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.sns.share.ChatRoomShareActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CustomEmoji;

import app.chat.room.ChatRoomUtils;
import app.chat.room.LogHelper;
import app.login.tips.LoginTipsManager;
import app.ui.dialog.DialogFactory;
import com.syvitia.util2.LogUtils;

public class ChatRoomBottomCallback implements ChatBottomFragment.ChatCallback {
    /**
     * Owning fragment, fixed at construction and never replaced.
     */
    private final ChatRoomFragment fragment;

    public ChatRoomBottomCallback(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInputFocused() {

    }

    @Override
    public void onPanelClosed() {
        fragment.getPresenter().saveDraft(null);
    }

    @Override
    public void onEmoticonOpened() {
        // The at-user helper is refilled from every member in the at-member view before the
        // keyboard panel is hidden; the true flag is passed through as is.
        ChatRoomFragment.getAtUserHelper(fragment).setAtMembers(ChatRoomFragment.getAtMemberView(fragment).getAllAtMemberBean(), true);
        ChatRoomFragment.getBottomFragment(fragment).hideKeyboardPanel();
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public void onVoiceStart() {
        // Picks the prompt from the room's current mute-all state: the mutealloff text when
        // mute-all is on, the muteallon text otherwise.
        int tipsId = fragment.getPresenter().isMuteAll(fragment.getChatParams().chatFriendName) ?
                R.string.chatroom_mutealloff_txt : R.string.chatroom_muteallon_txt;
        // Confirming shows loading, asks the presenter to flip mute-all for this room and closes
        // the dialog; cancel has a null listener, so it does nothing more.
        DialogFactory.createNoticeMessageResDialog(fragment.getContext(),
                tipsId, R.string.btn_ok, R.string.btn_cancel, (dialog, which) -> {
                    fragment.showLoading(true);
                    fragment.getPresenter().toggleMuteAll(fragment.getChatParams().chatFriendName);
                    dialog.dismiss();
                }, null).show();
    }

    @Override
    public void onVoiceCancel() {
        // Opens the share screen for this room; the room id is parsed from chatFriendName and 88
        // is passed unchanged as the third argument.
        ChatRoomShareActivity.start(ChatRoomFragment.getShareContext(fragment),
                ChatRoomUtils.parseRoomId(fragment.getChatParams().chatFriendName),
                88);
    }

    @Override
    public void onKeyboardToggled(boolean isOpened) {

    }

    @Override
    public void onStickerSelected(String emoticonContent, int emojiID) {
        fragment.getPresenter().sendSticker(emoticonContent, 2, emojiID);
    }

    @Override
    public void onCustomEmojiSelected(CustomEmoji emoji) {
        fragment.getPresenter().sendCustomEmoji(null, emoji.getContentXml());
    }

    @Override
    public void sendText(String text) {
        boolean isSend;
        // Mentions count only when the list is non-null and non-empty; a null list falls through
        // to a plain text send.
        final boolean isContainAtUser = ChatRoomFragment.getAtUserHelper(fragment)
                .getAtUsers() != null && ChatRoomFragment.getAtUserHelper(fragment).getAtUsers().size() > 0;
        if (isContainAtUser) {
            isSend = fragment.getPresenter().sendAtText(text, ChatRoomFragment.getAtUserHelper(fragment).getAtUsers());
            // The list is cleared after the send call whatever it returned, so mentions are not
            // carried into the next message.
            ChatRoomFragment.getAtUserHelper(fragment).getAtUsers().clear();
        } else {
            isSend = fragment.getPresenter().sendText(null, 2, text, true, "");
        }
        // Input is cleared only when the presenter accepts the send; on false the typed text stays
        // for another try.
        if (isSend) {
            ChatRoomFragment.getInputBar(fragment).clearInput();
        }
    }

    @Override
    public boolean hasPendingSend() {
        // True only when guest login is disabled and the presenter says this room allows speaking.
        return !LoginTipsManager.isGuestLoginEnabled()
                && fragment.getPresenter().canSpeak(fragment.getChatParams().chatFriendName);
    }

    @Override
    public void onShareSent(String sendContent, String appId, String appName, boolean isGame) {
        fragment.getPresenter().sendShare(null, 2, sendContent, appId, appName, isGame);
    }

    @Override
    public void onMentionInserted(String content, int start, CharSequence sequence, int count) {
        try
        {
            // Any exception from the at-user helper is caught and logged with its stack trace, so
            // text editing keeps going.
            ChatRoomFragment.getAtUserHelper(fragment).onTextChanged(content, start, sequence, count);
        } catch (Exception e) {
            LogUtils.error(ChatRoomFragment.TAG, "listenerAtUserByTextChanged_error:" + LogHelper.getStackTraceString(e));
        }
    }
}
