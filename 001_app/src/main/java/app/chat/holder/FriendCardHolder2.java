/*
 * Binds a friend card bubble that shows a name, an optional intro line and an avatar taken from
 * the message, and sets click and long-click listeners that act on this holder. bindMessage fills
 * the views and listeners, then passes control to the base class. bindContent applies the bubble
 * style to the container and to both text views.
 */
package app.chat.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.chat.bubble.menu.MessageMenu;
import app.chat.bubble.BaseChatItemView;

/**
 * Friend card message layout.
 */
public class FriendCardHolder2 extends BaseChatItemView {

    public AvatarImageView avatar;
    public OfficeTextView nameText;
    public TextView introText;

    /**
     * Exposes the adapter helper, typed as MessageMenu, so the long-click listener can show the
     * message menu.
     */
    public static MessageMenu getPresenter(FriendCardHolder2 holder) {
        return holder.chatAdapterHelper;
    }

    public static Activity getActivity(FriendCardHolder2 holder) {
        return holder.mActivity;
    }

    @Override
    public View createContentView(boolean isSelf) {
        this.avatar = this.itemView.findViewById(R.id.friend_avatar);
        this.nameText = this.itemView.findViewById(R.id.friend_name);
        this.introText = this.itemView.findViewById(R.id.tv_intro);
        return this.itemView;
    }

    @Override
    public void bindBody(ChatMsg message, boolean isSelf, boolean isSender) {
        // Send state is updated only when isSelf is false; the read receipt is updated in both
        // cases.
        if (!isSelf) {
            updateSendState(message);
        }
        updateReadReceipt(isSelf, isSender, message.getStatus());
    }

    @Override
    public void bindMessage(ChatMsg message, boolean isSelf) {
        String text = message.getContent();
        // Non-empty text is wrapped in hash marks unless it already starts with one: "travel"
        // shows as "#travel#", while "#travel" and an empty string are shown unchanged.
        if (TextUtils.isEmpty(text) || text.startsWith("#")) {
            this.nameText.setText(text);
        } else {
            this.nameText.setText(String.format("#%s#", text));
        }
        this.introText.setText(message.getResereStr1());
        // The intro line is hidden whenever ResereStr1 is null or empty, so it takes no space.
        this.introText.setVisibility(TextUtils.isEmpty(message.getResereStr1()) ? View.GONE : View.VISIBLE);
        this.avatar.setAvatarOther(message.getUrl());

        updateSendProgress(this, message, isSelf);

        // Listeners are recreated on each bind, so a recycled view acts on the message it now
        // shows.
        this.parentView.setOnLongClickListener(new FriendCardLongClickListener2(this, message));
        this.parentView.setOnClickListener(new FriendCardClickListener2(this, message));

        bindSenderName(nicknameView, message);
        bindAvatar(avatarView, message);
        setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);

        super.bindMessage(message, isSelf);
    }

    @Override
    public void bindContent(ChatMsg message, boolean isSelf, boolean hasTime) {
        super.bindContent(message, isSelf, hasTime);
        applyBubbleStyle(isSelf, hasTime, parentView, parentView, nameText, introText);
    }
}
