/*
 * Binds a text bubble that also serves voice-call records, marked by message type 88. In room
 * chats it only sets the text and, for type 88, a group call icon. In other chats it also adds a
 * skinned phone icon, the avatar, tap-to-call, a long-press menu, padding and the base binding.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceLauncher2;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.util.ChatIdUtil;

/**
 * 文本和语音通话消息
 */
public class TextBubble extends MessageItemBase {
    private TextView contentView;

    @Override
    public final View createContentView(boolean self) {
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        return rootView;
    }

    @Override
    public final void onBindExtra(final ChatMsg msg, boolean self, boolean lastItem) {
        super.onBindExtra(msg, self, lastItem);
        // The bubble skin is applied only outside room chats.
        if (!ChatIdUtil.isRoomId(msg.getChatFriend())) {
            applyBubbleSkin(self, lastItem, contentView, contentView, contentView, null);
        }
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean self) {
        int iconResId;
        final int msgType = msg.getMsgType();
        if (ChatIdUtil.isRoomId(msg.getChatFriend())) {
            // 群消息
            contentView.setText(msg.getContent());
            // 88: 语音通话消息
            if (msgType == 88) {
                iconResId = R.drawable.ic_voicechat_group;
                Drawable drawableLeft = mActivity.getResources().getDrawable(iconResId);
                com.android.igg.rtl.RtlHelper.setCompoundDrawablesWithBounds(contentView, drawableLeft, null, null, null);
            }
        } else {
            // 私聊
            iconResId = self ? R.drawable.skin_ic_chat_phone : R.drawable.skin_ic_chat_phone_me;
            if (msgType == 88) {
                SkinUtils.setDrawableLeftWhen(SkinUtils.wrapView(contentView, skinManager), iconResId, true);
            }
            bindAvatar(avatarView, msg);
            contentView.setText(msg.getContent());
            // 点击后发起语音通话
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once onSelectClick accepts the tap, launchVoice runs with the chat's id,
                    // passing 21 for a type 88 record and 1 for any other message.
                    if (onSelectClick(msg)) {
                        if (msg.getMsgType() == 88) {
                            VoiceLauncher2.launchVoice(mActivity, 21, msg.getChatFriend(), null);
                        } else {
                            VoiceLauncher2.launchVoice(mActivity, 1, msg.getChatFriend(), null);
                        }
                    }
                }
            });
            ViewUtil.initLongClickTouch(contentView);
            contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isNotSelectMode()) {
                        bubbleHelper.showMenuForFriend(msg, false);
                        // Outside select mode, the menu opens, the view is tagged with
                        // TAG_LONG_CLICK and returning true consumes the event. In select mode,
                        // false passes it on.
                        v.setTag(R.id.TAG_LONG_CLICK, true);
                        return true;
                    }
                    return false;
                }
            });

            setPaddingDimens(contentView, R.dimen.chat_bubbles_text_padding_left,
                    R.dimen.chat_bubbles_text_padding_top, R.dimen.chat_bubbles_text_padding_right,
                    R.dimen.chat_bubbles_text_padding_bottom);
            super.bindMessage(msg, self);
        }
    }

    /**
     * Left empty, so this bubble binds no send or read state.
     */
    @Override
    public final void bindContent(ChatMsg msg, boolean self, boolean lastItem) {

    }
}
