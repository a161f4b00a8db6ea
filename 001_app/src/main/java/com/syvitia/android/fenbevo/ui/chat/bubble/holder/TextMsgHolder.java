/*
 * Binds a plain text message bubble. createContentView finds the text, translation row and
 * translation status views in the inflated root. bindMessage then fills the avatar, nickname, text
 * with links and translation before the base binding runs, and onBindExtra skins the bubble.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.BaseBubbleView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * A plain text message (types 1 and 86, and links, type 12): the text in a bubble with its links,
 * and for own messages the translation below it.
 */
public class TextMsgHolder extends BaseBubbleView {

    private View translationLayout;

    @Override
    public final void setTranslationShown(boolean isShown) {
        // The null check covers a call made before createContentView has run, or a layout with no
        // translation row.
        if (translationLayout != null) {
            translationLayout.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final View createContentView(boolean showName) {
        // contentView, translatedTextView and translateStatusView are base-class fields, so the
        // shared binding methods use the views found here. The root itself is returned as the
        // content view.
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        translationLayout = rootView.findViewById(R.id.translation_layout);
        translatedTextView = (TextView) rootView.findViewById(R.id.tv_translation);
        translateStatusView = (TextView) rootView.findViewById(R.id.tv_translating);
        return rootView;
    }

    /**
     * Left empty on purpose, because this holder does all its binding in bindMessage.
     */
    @Override
    public final void bindContent(ChatMsg msg, boolean isSelf, boolean regetUserInfo) {
    }

    @Override
    public final void bindMessage(ChatMsg msg, boolean isSelf) {
        bindAvatar(avatarView, msg);
        bindNickname(nicknameView, msg);
        bindTextContent(msg, contentView, parentView, isSelf, true);
        bindTranslation(msg, parentView, isSelf);
        super.bindMessage(msg, isSelf);
    }

    @Override
    public final void onBindExtra(ChatMsg msg, boolean isSelf, boolean leader) {
        super.onBindExtra(msg, isSelf, leader);
        applyBubbleSkin(isSelf, leader, parentView, parentView, contentView, null);
    }
}
