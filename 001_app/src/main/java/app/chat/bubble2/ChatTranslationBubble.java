/*
 * Chat bubble that shows the translation in its own view, apart from the message text. For sent
 * messages, createContentView finds a translation layout and a single TextView used for both
 * translated and translating text. For received messages, only the bubble layout is found.
 * bindMessage binds the translation before the content, then pads either the outer view or the
 * bubble depending on the send flag.
 */
package app.chat.bubble2;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.TranslatableTextHolder;

/**
 * 展示翻译的消息：翻译、消息内容分两个气泡，分开显示内容。
 */
public class ChatTranslationBubble extends TranslatableTextHolder {
    public View            bubbleLayout;//对方消息的气泡。
    public View            translationLayout;//自己消息的翻译气泡。

    @Override
    public View createContentView(boolean sendMsg) {
        if (sendMsg) {
            translationLayout = itemView.findViewById(R.id.translation_layout);
            translationView = itemView.findViewById(R.id.tv_translation);
            // The translating state and the finished translation share this one view.
            translatingView = translationView;
        } else {
            bubbleLayout = itemView.findViewById(R.id.ll_bubble);
        }
        statusView = itemView.findViewById(R.id.tv_content);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg chatMsg, boolean sendMsg, boolean isMsg) {
    }

    @Override
    public void showTranslation(boolean show) {
        // translationLayout exists only for sent messages, so received bubbles ignore this call.
        if (translationLayout != null)
            translationLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindContent(ChatMsg chatMsg, boolean sendMsg, boolean isMsg) {
        super.bindContent(chatMsg, sendMsg, isMsg);
        // isMsg is passed as true whatever the caller gives, and no "more" view is passed for
        // styling.
        applyBubbleStyle(sendMsg, true, parentView, bubbleLayout, statusView, null);
    }

    @Override
    public void bindMessage(ChatMsg chatMsg, boolean sendMsg) {
        bindAvatar(avatarView, chatMsg);
        bindSenderName(nicknameView, chatMsg);

        bindTranslation(chatMsg, parentView, sendMsg);
        bindContent(chatMsg, statusView, parentView, sendMsg, true);

        if (sendMsg)
            setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right,
                    R.dimen.chat_bubbles_padding2_bottom);
        else
            setViewPadding(bubbleLayout, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right,
                    R.dimen.chat_bubbles_padding2_bottom);

        super.bindMessage(chatMsg, sendMsg);
    }
}
