/*
 * Binds a translatable text bubble with the message text, an optional game-room label, a
 * translation line and auto-translation requests. bindMessage sets padding, then passes type 86
 * messages to bindSpecialMessage and binds all other types itself. Both paths call autoTranslate,
 * which asks the adapter listener to translate only after a chain of checks passes. Translation
 * views exist only in layouts created with isSelf true, and showTranslation does nothing without
 * them.
 */
package app.chat.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.TranslatableTextHolder;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.ChatSettings;
import app.chat.room.ChatRoomUtils;
import app.chat.room.LanguageUtil;
import app.translate.Translator;
import app.ui.util.ViewUtils;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;

public class TranslationHolder extends TranslatableTextHolder {

    public TextView fromGameText;
    public View translationView2;
    public View translationDivider;

    @Override
    public View createContentView(boolean isSelf) {
        if (isSelf) {
            // Only this layout has translation views, and the same TextView serves as
            // translationView, translatingView and translationView2.
            translationView = (TextView) itemView.findViewById(R.id.tv_translation);
            translatingView = translationView;
            translationDivider = itemView.findViewById(R.id.translate_divider);
            translationView2 = translationView;
        }
        statusView = (TextView) itemView.findViewById(R.id.tv_content);
        // The text width is capped at the screen width minus 116dp.
        statusView.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(116.0F));
        fromGameText = (TextView) itemView.findViewById(R.id.tv_fromegame);
        return itemView;
    }

    @Override
    public void showTranslation(boolean visible) {
        // Null when createContentView ran with isSelf false, so the call is ignored.
        if (translationView2 == null) {
            return;
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        translationDivider.setVisibility(visibility);
        translationView2.setVisibility(visibility);
    }

    @Override
    public void bindContent(ChatMsg message, boolean isSelf, boolean hasTime) {
        super.bindContent(message, isSelf, hasTime);
        applyBubbleStyle(isSelf, hasTime, parentView, statusView, statusView, null);
    }

    @Override
    public void bindBody(ChatMsg message, boolean isSelf, boolean isSender) {
        if (!isSelf && message.getStatus().intValue() != 11) {
            updateSendState(message);
        }
        updateReadReceipt(isSelf, isSender, message.getStatus());
    }

    @Override
    public void bindMessage(ChatMsg message, boolean isSelf) {
        // Hidden first so a recycled view does not keep the label from an earlier message.
        if (fromGameText != null) {
            fromGameText.setVisibility(View.GONE);
        }
        // Padding goes on the outer container when isSelf is true and on the text view otherwise.
        if (isSelf) {
            setViewPadding(parentView, R.dimen.chat_bubbles_text_padding_left, R.dimen.chat_bubbles_text_padding_top,
                    R.dimen.chat_bubbles_text_padding_right, R.dimen.chat_bubbles_text_padding_bottom);
        } else {
            setViewPadding(statusView, R.dimen.chat_bubbles_text_padding_left, R.dimen.chat_bubbles_text_padding_top,
                    R.dimen.chat_bubbles_text_padding_right, R.dimen.chat_bubbles_text_padding_bottom);
        }
        // Type 86 skips the game label and returns before super.bindMessage; bindSpecialMessage
        // binds the timestamp state and the select box itself.
        if (message.getMsgType().intValue() == 86) {
            bindSpecialMessage(message, isSelf);
            return;
        }
        // The label appears only in game rooms, and only for messages with a non-empty account id.
        if (fromGameText != null && ChatRoomUtils.isGameRoom(message.getChatFriend()) && !TextUtils.isEmpty(message.getAccountId())) {
            fromGameText.setVisibility(View.VISIBLE);
        }
        bindAvatar(avatarView, message);
        updateSendProgress(this, message, isSelf);
        bindSenderName(nicknameView, message);
        autoTranslate(message);
        bindTranslation(message, parentView, isSelf);
        bindContent(message, statusView, parentView, isSelf, true);
        super.bindMessage(message, isSelf);
    }

    @Override
    public void bindMessageLite(ChatMsg msg, boolean isSelf) {
        bindTranslation(msg, parentView, isSelf);
        super.bindMessageLite(msg, isSelf);
    }

    public final void bindSpecialMessage(final ChatMsg message, boolean isSelf) {
        bindTranslation(message, parentView, isSelf);
        bindContent(message, statusView, parentView, isSelf, true);
        bindSenderName(nicknameView, message);
        updateSendProgress(this, message, isSelf);
        bindAvatar(avatarView, message);
        autoTranslate(message);
        bindContent(message, isSelf, shouldShowTimeStamp(message));
        bindSelectBox(message);
        ViewUtils.setupLongClickGuard(statusView);
        // Here the long-click tag goes on statusView, the view the guard was set up on, after the
        // send menu opens.
        parentView.setOnLongClickListener(v -> {
            chatAdapterHelper.showSendMenu(message, false);
            statusView.setTag(R.id.TAG_LONG_CLICK, true);
            return true;
        });
    }

    public final void autoTranslate(ChatMsg message) {
        // Runs only in group mode, for messages whose translation has not failed, that
        // ChatMsgUtil.isOutgoing accepts, and whose chat has auto translate turned on.
        if (!chatPresenter.isGroupMode()) {
            return;
        }
        if (message.mMessageBean.tranlateFaild || !ChatMsgUtil.isOutgoing(message)) {
            return;
        }
        if (!ChatSettings.isAutoTranslate(message.getChatFriend())) {
            return;
        }
        // With no translation yet and a source language in ResereStr1 equal to the device's code,
        // e.g. "en" and "en", there is nothing to translate.
        if (TextUtils.isEmpty(message.getMTranslation()) && !TextUtils.isEmpty(message.getResereStr1())) {
            String language = LanguageUtil.toLanguageCode(LanguageUtil.getLocale());
            if (message.getResereStr1().equals(language)) {
                LogUtils.debug("translate", "auto translate language same");
                return;
            }
        }
        // Any entry in Translator.pendingCache for this client message id, true or false, blocks a
        // repeat request, as does an existing translation.
        Boolean success = Translator.pendingCache.get(message.getClientMsgID());
        if (!TextUtils.isEmpty(message.getMTranslation()) || success != null) {
            return;
        }
        // The message is marked as automatic before the listener is asked to translate.
        message.mMessageBean.isAutoTran = true;
        chatPresenter.getAdapterListener().onTranslate(message);
    }
}
