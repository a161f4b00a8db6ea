/*
 * Chat row view for a hero card. createContentView finds the title, avatar, name and age views.
 * bindMessage fills them from the message and attaches the hero card click and long-click
 * listeners. bindContent styles the bubble, title included. bindBody shows send state only outside
 * group chats and updates read receipts in all chats.
 */
package app.chat.holder;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.SexAgeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.chat.bubble.BaseChatItemView;

public class HeroCardHolder extends BaseChatItemView {

    AvatarImageView avatarView4;
    public OfficeTextView nameView;
    public TextView titleText;
    SexAgeView ageView;

    public HeroCardHolder() {
    }

    @Override
    public View createContentView(boolean isBubbleOnTop) {
        titleText=itemView.findViewById(R.id.tv_title);
        avatarView4 = itemView.findViewById(R.id.friend_avatar);
        nameView = itemView.findViewById(R.id.friend_name);
        ageView = itemView.findViewById(R.id.friend_age);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg msg, boolean isGroup, boolean isEveryLast) {
        if (!isGroup) {
            updateSendState(msg);
        }
        updateReadReceipt(isGroup, isEveryLast, msg.getStatus());
    }

    @Override
    public void bindMessage(ChatMsg msg, boolean isEveryLast) {
        // The title is a fixed string resource, not message data.
        titleText.setText(R.string.groupchat_txt_herocard);
        // The displayed name is read from the message's file path field, while the click listener
        // passes the content field to the hero card screen.
        String name = msg.getFilePath();
        nameView.setText(name);
        avatarView4.setAvatarUser(msg.getUrl());
        // The age view is always hidden for hero cards.
        ageView.setVisibility(View.GONE);

        updateSendProgress(HeroCardHolder.this, msg, isEveryLast);

        parentView.setOnLongClickListener(new HeroCardLongClickListener(this,msg));
        parentView.setOnClickListener(new HeroCardClickListener(this,msg));
        bindSenderName(nicknameView, msg);
        bindAvatar(avatarView, msg);
        setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(msg, isEveryLast);
    }

    @Override
    public void bindContent(ChatMsg msg, boolean isGroup, boolean isEveryLast) {
        super.bindContent(msg, isGroup, isEveryLast);
        // Unlike the friend card, titleText is passed as the second text to be styled.
        applyBubbleStyle(isGroup, isEveryLast, parentView, parentView, nameView,titleText);
    }
}
