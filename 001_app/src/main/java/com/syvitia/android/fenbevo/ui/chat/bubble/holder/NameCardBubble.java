/*
 * Shows a name-card message whose content is the id of the shared account, group or room.
 * bindMessage picks a title by the id's kind and fills the name, avatar and sex-age views from
 * message fields. A tap routes to a union, game-room or user profile, and a long-press opens the
 * sent-message menu rather than the default one.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.fenbevo.ui.widget.SexAgeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;

/**
 * 名片消息
 */
public class NameCardBubble extends MessageItemBase {
    private TextView titleView;
    private AvatarImageView avatarView2;
    private OfficeTextView nameView;
    private SexAgeView sexAgeView;

    @Override
    public final View createContentView(boolean self) {
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        avatarView2 = (AvatarImageView) rootView.findViewById(R.id.friend_avatar);
        nameView = (OfficeTextView) rootView.findViewById(R.id.friend_name);
        sexAgeView = (SexAgeView) rootView.findViewById(R.id.friend_age);
        return rootView;
    }

    @Override
    public final void onBindExtra(ChatMsg msg, boolean self, boolean lastItem) {
        super.onBindExtra(msg, self, lastItem);
        // The value applyBubbleSkin returns is not used here, unlike in the collection bubble.
        applyBubbleSkin(self, lastItem, parentView, parentView, nameView, titleView);
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean self, boolean lastItem) {
        // Every received message shows send state, with no status excluded.
        if (!self) {
            bindSendState(msg);
        }
        bindReadState(self, lastItem, msg.getStatus());
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean self) {
        final String content = msg.getContent();
        // Public accounts are tested first, then room ids. Any other id gets the plain name-card
        // title.
        if (ContactLookup.isPublicName(content)) {
            titleView.setText(R.string.contacts_list_txt_officialaccounts);
        } else if(ChatIdUtil.isRoomId(content)) {
            titleView.setText(R.string.message_txt_namecard_group);
        } else {
            titleView.setText(R.string.message_txt_namecard);
        }

        // The card's display name is read from the file-path field. getHeight() is passed both to
        // the avatar and as the second sex-age value, with -1 as the first.
        String nickName = msg.getFilePath();
        nameView.setTextWithIdentity(nickName, content);
        avatarView2.displayAvatar(content, msg.getHeight(), msg.getUrl());
        // The sex-age view is hidden first so a recycled row doesn't keep it, then shown again for
        // any id that is not a room id.
        sexAgeView.setVisibility(View.GONE);
        if (!ChatIdUtil.isRoomId(content)) {
            sexAgeView.setVisibility(View.VISIBLE);
            sexAgeView.setSexAge(-1, msg.getHeight());
        }

        updateSendProgress(this, msg, self);

        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isNotSelectMode()) {
                    bubbleHelper.showSentMsgMenu(msg);
                }
                return false;
            }
        });

        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectClick(msg)) {
                    // Routing uses narrower checks than the title. A chat-room id opens the union
                    // profile and a game-room id the game-room profile, each with the parsed room
                    // id. Any other id, including other room ids, opens a user profile.
                    if (ChatIdUtil.isChatRoomId(content)) {
                        UnionProfileLauncher.open(mActivity, ChatIdUtil.parseRoomId(content));
                    } else if(ChatIdUtil.isGameRoomId(content)) {
                        GameRoomProfileActivity.start(mActivity, ChatIdUtil.parseRoomId(content));
                    } else {
                        // The extra name comes from the group member display name in a room chat.
                        // Otherwise it is the contact's nickname, or the message nickname when
                        // there is no contact or its nickname is empty.
                        String chatNickName = "";
                        if (ChatIdUtil.isRoomId(msg.getChatFriend())) {
                            chatNickName = msg.getGroupMemberDisplayName();
                        } else {
                            String uid = msg.getChatFriend();
                            UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(uid);
                            if (userInfo == null || TextUtils.isEmpty(userInfo.getNickName())) {
                                chatNickName = msg.getNickName();
                            } else {
                                chatNickName = userInfo.getNickName();
                            }
                        }
                        ProfileRouter.openProfile(mActivity, content, 124,
                                chatNickName);
                    }
                }
            }
        });

        bindNickname(nicknameView, msg);
        bindAvatar(avatarView, msg);

        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding2_left,
                R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right,
                R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(msg, self);
    }
}
