/*
 * Text bubble that shows a message with a translation area. For sent messages the layout has its
 * own translation container, and one text view serves as both the translated text and the status.
 * Received messages keep only their inner bubble view. bindMessage binds the translation before
 * the text and pads according to direction. onBindExtra always skins as if fromOld were true.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble2;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.BaseBubbleView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class TranslationItem extends BaseBubbleView {
    
    /**
     * Looked up only for sent messages; it stays null for received ones, so setTranslationShown
     * has no effect on them.
     */
    private View translationLayout;
    
    /**
     * Looked up only for received messages and null for sent ones; it is used for padding and
     * skinning.
     */
    private View bubbleView;

    @Override
    public final void setTranslationShown(boolean isShown) {
        if (translationLayout != null) {
            translationLayout.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
    }
    
    @Override
    public final View createContentView(boolean isSelf) {
        if (isSelf) {
            translationLayout = rootView.findViewById(R.id.translation_layout);
            translatedTextView = (TextView) rootView.findViewById(R.id.tv_translation);
            // The same view shows both translation status and translated text, so status text is
            // replaced by the result.
            translateStatusView = translatedTextView;
        } else {
            bubbleView = rootView.findViewById(R.id.ll_bubble);
        }
        
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        return rootView;
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isSelf, boolean fromOld) {
        
    }

    @Override
    public final void bindMessage(ChatMsg msg, boolean isSelf) {
        bindAvatar(avatarView, msg);
        bindNickname(nicknameView, msg);
        
        bindTranslation(msg, parentView, isSelf);
        // Here the text is bound after the translation, with true as the last flag, where
        // NicknameItem passes false.
        bindTextContent(msg, contentView, parentView, isSelf, true);
        if (isSelf) {
            setPaddingDimens(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        } else {
            setPaddingDimens(bubbleView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        }
        
        super.bindMessage(msg, isSelf);
    }

    @Override
    public final void onBindExtra(ChatMsg msg, final boolean isSelf, boolean fromOld) {
        super.onBindExtra(msg, isSelf, fromOld);
        
        // true is passed in place of the received fromOld, so the skin does not vary with it.
        applyBubbleSkin(isSelf, true, parentView, bubbleView, contentView, null);
    }
}
