/*
 * Shows a game emoji as an animated image loaded from the message content, with a label that
 * appears only for some game-room messages. The content string becomes the image view's tag before
 * each load, and tapping the image restarts its animation.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.widget.GIFImageLoadView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.util.ChatIdUtil;

/**
 * 游戏表情消息
 */
public class GameEmojiBubble extends MessageItemBase {
    private GIFImageLoadView gifView;
    private TextView fromGameView;

    @Override
    public final View createContentView(boolean self) {
        fromGameView = (TextView) rootView.findViewById(R.id.tv_fromegame);
        gifView = (GIFImageLoadView) rootView.findViewById(R.id.gif_emoji);
        return rootView;
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean self, boolean lastItem) {
        if (!self && msg.getStatus() != 11) {
            bindSendState(msg);
        }
        bindReadState(self, lastItem, msg.getStatus());
    }

    @Override
    public final void updateMessage(ChatMsg msg, boolean self) {
        super.updateMessage(msg, self);
        String content = msg.getContent();
        gifView.setTag(content);
        // The image is reloaded from the content without passing the message.
        gifView.loadMessageImage(content, (ChatMsg) null);
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean self) {
        final String content = msg.getContent();
        // Nickname binding errors are swallowed so the image and listeners still bind.
        try {
            bindNickname(nicknameView, msg);
        } catch (Exception e) {
        }

        // The label is hidden first so a recycled view doesn't keep it. It shows only for
        // game-room chats whose message has a non-empty account id.
        fromGameView.setVisibility(View.GONE);
        if (ChatIdUtil.isGameRoomId(msg.getChatFriend()) && !TextUtils.isEmpty(msg.getAccountId())) {
            fromGameView.setVisibility(View.VISIBLE);
        }

        gifView.setTag(content);
        gifView.loadMessageImage(content, (ChatMsg) null);
        gifView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                }
                // Returning false leaves the long-press unconsumed.
                return false;
            }
        });
        gifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof GIFImageLoadView) {
                    ((GIFImageLoadView) v).restartGif();
                }
            }
        });
        bindAvatar(avatarView, msg);
        super.bindMessage(msg, self);
    }
}
