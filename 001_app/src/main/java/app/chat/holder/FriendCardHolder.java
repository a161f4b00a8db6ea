/*
 * Chat row view for a friend card. createContentView looks up the name and avatar views.
 * bindMessage fills them from the message content and URL and attaches click and long-click
 * listeners that call back into this holder. bindContent then styles the bubble, and bindBody
 * handles send state and read receipts.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.chat.bubble.BaseChatItemView;

public class FriendCardHolder extends BaseChatItemView {

    public OfficeTextView nameView;
    public AvatarImageView avatarView3;

    public FriendCardHolder() {
    }

    @Override
    public View createContentView(boolean isBubbleOnTop) {
        avatarView3=itemView.findViewById(R.id.friend_avatar);
        nameView =itemView.findViewById(R.id.friend_name);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg msg, boolean isGroup, boolean isEveryLast) {
        // Send state is shown only in one-to-one chats; read receipts are updated for both kinds.
        if (!isGroup) {
            updateSendState(msg);
        }
        updateReadReceipt(isGroup, isEveryLast, msg.getStatus());
    }

    @Override
    public void bindMessage(ChatMsg msg, boolean isEveryLast) {
        nameView.setText(msg.getContent());
        avatarView3.setAvatarUser(msg.getUrl());

        updateSendProgress(FriendCardHolder.this, msg, isEveryLast);

        // New listeners are attached on every bind, so each one holds the message now shown and
        // not the one from a reused row.
        parentView.setOnLongClickListener(new FriendCardLongClickListener(this,msg));
        parentView.setOnClickListener(new FriendCardClickListener(this,msg));
        bindSenderName(nicknameView,msg);
        bindAvatar(avatarView,msg);
        setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);

        super.bindMessage(msg, isEveryLast);
    }

    @Override
    public void bindContent(ChatMsg msg, boolean isGroup, boolean isEveryLast) {
        super.bindContent(msg, isGroup, isEveryLast);

        applyBubbleStyle(isGroup,isEveryLast,parentView,parentView,nameView,null);
    }
}
