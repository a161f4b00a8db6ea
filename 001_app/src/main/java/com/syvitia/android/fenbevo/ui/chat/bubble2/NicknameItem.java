/*
 * Text bubble that shows the sender's nickname and avatar. Both are taken from the member info
 * attached to the message rather than from the shared bindAvatar and bindNickname helpers.
 * createContentView points the original and the translated text at the same view, and uses
 * tv_translating for translation status. bindMessage fills the header, binds the text and then the
 * translation, and installs the long-click menu. It then sets padding and finishes with the base
 * class binding.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble2;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.BaseBubbleView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.ChatMemberInfo;

public class NicknameItem extends BaseBubbleView {
    
    /**
     * Kept separate from the inherited nicknameView; only this view receives the member's
     * nickname.
     */
    private OfficeTextView nicknameView2;

    @Override
    public final void setTranslationShown(boolean isShown) {
        // Only hides the status view; when isShown is true, visibility is left to the translation
        // binding.
        if (!isShown) {
            translateStatusView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public final View createContentView(boolean isSelf) {
        nicknameView2 = (OfficeTextView) rootView.findViewById(R.id.tv_nickname);
        
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        // The translation is written into the same view as the original, so it replaces the
        // content in place.
        translatedTextView = contentView;
        
        translateStatusView = (TextView) rootView.findViewById(R.id.tv_translating);
        return rootView;
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isSelf, boolean fromOld) {
        
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isSelf) {
        updateStatusVisibility(this, msg, isSelf);
        
        // Reads fields straight from memberInfo, so every message bound here needs a non-null
        // mMessageBean with member info.
        ChatMemberInfo info = msg.mMessageBean.memberInfo;
        nicknameView2.setText(info.nickName);
        avatarView.setCornerPix(0);
        avatarView.setAvatar(info.userName, info.sex, info.avatar);
        
        // The text is bound before the translation, the reverse of the order used in
        // TranslationItem.
        bindTextContent(msg, contentView, parentView, isSelf, false);
        bindTranslation(msg, parentView, isSelf);
        
        ViewUtil.initLongClickTouch(parentView);
        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean result = false;
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                    result = true;
                    parentView.setTag(R.id.TAG_LONG_CLICK, true);
                }
                return result;
            }
        });
        
        // All four padding values use the padding3 set, unlike the other items, which use the
        // padding2 bottom.
        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top, R.dimen.chat_bubbles_padding3_right, R.dimen.chat_bubbles_padding3_bottom);

        super.bindMessage(msg, isSelf);
    }
}
