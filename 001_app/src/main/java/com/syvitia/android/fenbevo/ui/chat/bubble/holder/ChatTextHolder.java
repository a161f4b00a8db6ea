/*
 * Binds plain text chat messages, adding padding, sender and time details, and optional automatic
 * translation. Only incoming bubbles have translation views, so right-side holders leave them null
 * and treat visibility changes as no-ops. Messages of type 86 get their full binding here,
 * including style and a long-click handler, and skip the base binding. All other types may show a
 * "from game" label and finish with the base bindMessage.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.translate.TranslateCache;
import com.syvitia.android.fenbevo.ui.chat.bubble.holder.base.TextMessageItemBase;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ViewHelper;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.android.fenbevo.translate.TranslateHelper;
import com.syvitia.im.core.module.chat.translate.TranslateSettings;
import com.syvitia.im.core.util.ChatFriendUtil;
import com.syvitia.im.core.util.LanguageUtil;
import app.util.Logger;

public class ChatTextHolder extends TextMessageItemBase {
    private View translationPanel;
    private View translateDivider;
    private TextView fromGameView;

    @Override
    protected final void setTranslationVisible(boolean visible) {
        // The panel is found only in the incoming layout, so outgoing holders ignore visibility
        // requests.
        if (translationPanel != null) {
            int visibility;
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            translateDivider.setVisibility(visibility);
            translationPanel.setVisibility(visibility);
        }
    }

    @Override
    public final View createContentView(boolean isLeft) {
        if (isLeft) {
            translationTextView = (TextView) rootView.findViewById(R.id.tv_translation);
            translationView = translationTextView;
            translateDivider = rootView.findViewById(R.id.translate_divider);
            // The panel and the translation view are the same TextView, so hiding the panel hides
            // the translated text along with the divider.
            translationPanel = translationTextView;
        }
        contentTextView = (TextView) rootView.findViewById(R.id.tv_content);
        fromGameView = (TextView) rootView.findViewById(R.id.tv_fromegame);
        return rootView;
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isLeft) {
        if (fromGameView != null) {
            // Reset on every bind because reused rows may still show the label from an earlier
            // game-group message.
            fromGameView.setVisibility(View.GONE);
        }
        // Incoming messages pad the whole bubble; outgoing ones pad only the text view.
        if (isLeft) {
            setPaddingRes(bubbleView, R.dimen.chat_bubbles_text_padding_left, R.dimen.chat_bubbles_text_padding_top,
                    R.dimen.chat_bubbles_text_padding_right, R.dimen.chat_bubbles_text_padding_bottom);
        } else {
            setPaddingRes(contentTextView, R.dimen.chat_bubbles_text_padding_left, R.dimen.chat_bubbles_text_padding_top,
                    R.dimen.chat_bubbles_text_padding_right, R.dimen.chat_bubbles_text_padding_bottom);
        }
        // message type 86 is bound here without the base binding
        if (msg.getMsgType().intValue() == 86) {
            bindBubbleBackground(msg, bubbleView, isLeft);
            bindText(msg, contentTextView, bubbleView, isLeft, true);
            bindInfo(senderView, msg);
            bindSender(this, msg, isLeft);
            bindInfo(timeView, msg);
            tryAutoTranslate(msg);
            // Called directly because this branch never reaches the base bindMessage.
            updateBubbleStyle(msg, isLeft, ChatMsgHelper.hasCustomBubble(msg));
            ViewHelper.prepareLongClick(contentTextView);
            bubbleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(msg, false);
                    // The handler is attached to the bubble, but the long-click tag is set on the
                    // text view, which is also the view prepared above.
                    contentTextView.setTag(R.id.TAG_LONG_CLICK, Boolean.valueOf(true));
                    return true;
                }
            });
        } else {
            // The label appears only for a game group message that carries a non-empty account id.
            if (fromGameView != null && ChatFriendUtil.isGameGroup(msg.getChatFriend()) && !TextUtils.isEmpty(msg.getAccountId())) {
                fromGameView.setVisibility(View.VISIBLE);
            }
            bindInfo(timeView, msg);
            bindSender(this, msg, isLeft);
            bindInfo(senderView, msg);
            tryAutoTranslate(msg);
            bindBubbleBackground(msg, bubbleView, isLeft);
            bindText(msg, contentTextView, bubbleView, isLeft, true);
            super.bindMessage(msg, isLeft);
        }
    }

    @Override
    public final void refreshMessage(ChatMsg msg, boolean isLeft) {
        bindBubbleBackground(msg, bubbleView, isLeft);
        super.refreshMessage(msg, isLeft);
    }

    private void tryAutoTranslate(ChatMsg msg) {
        // All four checks must pass: translation is on in the config, no earlier translation
        // failed, the message is translatable, and auto-translate is on for this chat.
        if (chatConfig.autoTranslate && !msg.mMessageBean.tranlateFaild && TranslateHelper.canTranslate(msg)
                && TranslateSettings.isAutoTranslateOn(msg.getChatFriend())) {
            // skip when the message is already in the user's language
            if (TextUtils.isEmpty(msg.getMTranslation()) && !TextUtils.isEmpty(msg.getResereStr1())) {
                String language = LanguageUtil.getLanguageCode(LanguageUtil.getCurrentLanguage());
                if (msg.getResereStr1().equals(language)) {
                    Logger.d("translate", "auto translate language same");
                    return;
                }
            }
            // A non-null entry for the client message id means a translation was already
            // requested, so the translator is not called twice for one message.
            Boolean requested = TranslateCache.requestedMap.get(msg.getClientMsgID());
            if (TextUtils.isEmpty(msg.getMTranslation()) && requested == null) {
                // The flag is set before the request so the translator can tell automatic requests
                // from manual ones.
                msg.mMessageBean.isAutoTran = true;
                chatConfig.translator.translate(msg);
            }
        }
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isLeft, boolean isFailed) {
        if (!isLeft && msg.getStatus().intValue() != 11) {
            showSendState(msg);
        }
        updateStatusView(isLeft, isFailed, msg.getStatus().intValue());
    }

    @Override
    public final void updateBubbleStyle(ChatMsg msg, boolean isLeft, boolean customBubble) {
        super.updateBubbleStyle(msg, isLeft, customBubble);
        // The text view is passed both as the text and as the colored view, with no secondary
        // view.
        applyBubbleColors(isLeft, customBubble, bubbleView, contentTextView, contentTextView, null);
    }
}
