/*
 * Chat bottom panel callback for the notice editor in which only sticker selection does any work:
 * the chosen sticker's name becomes the notice text and its button index is stored. Every other
 * callback has an empty body, hasPendingSend always returns true and isRecording always returns
 * false.
 */
package app.union.member;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.union.UnionDialogNoticeEditActivity;
import com.syvitia.im.core.dao.model.CustomEmoji;

public class UnionDialogNoticeEmojiListener implements ChatBottomFragment.ChatCallback {
    public final UnionDialogNoticeEditActivity activity;

    public UnionDialogNoticeEmojiListener(final UnionDialogNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerSelected(final String name, final int btnIndex) {
        // The index is stored before the text is set. The title's right button is enabled at the
        // end, so choosing a sticker turns back on the button that both mode-switch handlers
        // disable.
        UnionDialogNoticeEditActivity.setEmoticonIndex(activity, btnIndex);
        UnionDialogNoticeEditActivity.getInputBar(activity).setVisibility(View.VISIBLE);
        // The emoji layout is hidden while the emoji panel is shown; the text-mode switch handler
        // sets these two the other way round.
        UnionDialogNoticeEditActivity.getEmojiLayout(activity).setVisibility(View.INVISIBLE);
        UnionDialogNoticeEditActivity.getEmojiPanel(activity).setVisibility(View.VISIBLE);
        UnionDialogNoticeEditActivity.setTextContent(activity, name);

        activity.setTitleRightEnable(true);
    }

    @Override
    public void onEmoticonOpened() {
    }

    @Override
    public void onPanelClosed() {
    }

    @Override
    public void onVoiceStart() {
    }

    @Override
    public void onVoiceCancel() {
    }

    @Override
    public void onMentionInserted(final String name, final int start, final CharSequence source,
            final int length) {
    }

    @Override
    public void onShareSent(final String itemID, final String title, final String description,
            final boolean canshare) {
    }

    @Override
    public void onCustomEmojiSelected(final CustomEmoji emoji) {
    }

    @Override
    public void sendText(final String text) {
    }

    @Override
    public boolean hasPendingSend() {
        return true;
    }

    @Override
    public void onInputFocused() {
    }

    @Override
    public void onKeyboardToggled(boolean shown) {
    }

    @Override
    public boolean isRecording() {
        return false;
    }
}
