/*
 * Binds a chat message that shares a contact, an official account or a chat room, with that id
 * carried as the message content. bindMessage tests the id in a fixed order to pick the card kind.
 * It then fills the title, avatar, name and extra rows from fields of the message, wires the
 * long-click and profile-click listeners, and hands off to the base class last. bindContent and
 * bindBody apply bubble styling and send and read state, and the static getters expose the item's
 * menu helper and activity.
 */
package app.chat.holder;

import android.app.Activity;
import app.chat.bubble.menu.MessageMenu;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.SexAgeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.chat.bubble.BaseChatItemView;
import app.chat.room.ChatRoomUtils;
import app.contact.helper.ContactHelper;

public class NameCardItem
        extends BaseChatItemView {

    public TextView titleText;

    public AvatarImageView avatarView5;

    public OfficeTextView nameText;

    public SexAgeView sexAgeView;

    public TextView memberCountText;

    public TextView passwordText;

    /**
     * Looks up the children inside itemView and returns itemView itself as the content view;
     * isReceive is not read, so both directions use the same ids.
     */
    @Override
    public View createContentView(boolean isReceive) {
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        avatarView5 = (AvatarImageView) itemView.findViewById(R.id.friend_avatar);
        nameText = (OfficeTextView) itemView.findViewById(R.id.friend_name);
        sexAgeView = (SexAgeView)itemView.findViewById(R.id.friend_age);

        memberCountText = (TextView) itemView.findViewById(R.id.tv_member_count);
        passwordText = (TextView) itemView.findViewById(R.id.tv_joinpassword);
        return itemView;
    }

    @Override
    public void bindMessage(final ChatMsg chatMsg, boolean needShowTime) {
        String openId = chatMsg.getContent();
        // Hides the optional rows up front so only the big-room branch can show them again; an
        // earlier bind of this item cannot leave them visible.
        memberCountText.setVisibility(View.GONE);
        passwordText.setVisibility(View.GONE);
        if (ContactHelper.isPublicName(openId)) {
            titleText.setText(R.string.contacts_list_txt_officialaccounts);
            avatarView5.loadAvatar(openId, chatMsg.getHeight(), chatMsg.getUrl());
        } else if (ChatRoomUtils.isBigRoom(openId)) {
            titleText.setText(R.string.chatroom_chatroomcard);
            memberCountText.setVisibility(View.VISIBLE);
            // The member count comes from the length field; for example, a length of 120 fills
            // chatroom_chatnumber with "120".
            memberCountText.setText(mActivity.getString(R.string.chatroom_chatnumber, String.valueOf(chatMsg.getLength())));
            if (!TextUtils.isEmpty(chatMsg.getExt())) {
                passwordText.setVisibility(View.VISIBLE);
                passwordText.setText(mActivity.getString(R.string.chatroom_wgshare_txt, chatMsg.getExt()));
            }
            avatarView5.loadAvatar(openId, chatMsg.getHeight(), chatMsg.getUrl());
        } else if (ChatRoomUtils.isRoomId(openId)) {
            titleText.setText(R.string.message_txt_namecard_group);
            // Group cards pass only the URL to the avatar, not the height field the other branches
            // use.
            avatarView5.setAvatarGroup(chatMsg.getUrl());
        } else {
            titleText.setText(R.string.message_txt_namecard);
            avatarView5.loadAvatar(openId, chatMsg.getHeight(), chatMsg.getUrl());
        }

        // The display name travels in the file path field.
        String nickName = chatMsg.getFilePath();
        nameText.setTextWithImageKind(nickName, openId);
        // Hidden first, then shown again for any id that is not a room id.
        sexAgeView.setVisibility(View.GONE);
        if (!ChatRoomUtils.isRoomId(openId)) {
            sexAgeView.setVisibility(View.VISIBLE);
            sexAgeView.setSexAge(-1, chatMsg.getHeight());
        }

        updateSendProgress(this, chatMsg, needShowTime);
        parentView.setOnLongClickListener(new OtherItemLongClickListener(this, chatMsg));
        parentView.setOnClickListener(new ProfileClickListener(this, chatMsg, openId, nickName));
        bindSenderName(nicknameView, chatMsg);
        bindAvatar(avatarView, chatMsg);
        setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);

        super.bindMessage(chatMsg, needShowTime);
    }

    @Override
    public void bindContent(ChatMsg chatMsg, boolean forMe, boolean needShowTime) {
        super.bindContent(chatMsg, forMe, needShowTime);
        applyBubbleStyle(forMe, needShowTime, parentView, parentView, nameText, titleText);
    }

    @Override
    public void bindBody(ChatMsg chatMsg, boolean forMe, boolean needShowTime) {
        // Send state is refreshed only when forMe is false, while the read receipt is updated in
        // both cases from the message status.
        if (!forMe) {
            updateSendState(chatMsg);
        }
        updateReadReceipt(forMe, needShowTime, chatMsg.getStatus());
    }

    /**
     * Returns the inherited chatAdapterHelper; the four activity getters below all return the same
     * mActivity.
     */
    public static MessageMenu getPresenter(NameCardItem owner) {
        return owner.chatAdapterHelper;
    }

    public static Activity getChatActivity(NameCardItem owner) {
        return owner.mActivity;
    }

    public static Activity getHostActivity(NameCardItem owner) {
        return owner.mActivity;
    }

    public static Activity getOwnerActivity(NameCardItem owner) {
        return owner.mActivity;
    }

    public static Activity getParentActivity(NameCardItem owner) {
        return owner.mActivity;
    }
}
