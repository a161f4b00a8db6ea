/*
 * Renders a chat row for a union or group chat message: a nickname in a fixed colour, a line of
 * names, an avatar, and a settings button. Most of bindMessage decides whether that button shows.
 * It weighs the row's direction, a stored MingleConfig flag, whether the chat is an admin channel,
 * and the current user's manager rights against the named member's membership. Tapping the button
 * clears the flag and opens UnionChatSetActivity for the chat, and long-press and padding are set
 * the same way on every bind.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.ChatMemberInfo;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.ChatIdUtil;

public class UnionChatBubble extends MessageItemBase {
    private OfficeTextView nicknameView4;
    private TextView namesView;
    private ImageView setButton;

    @Override
    public final View createContentView(final boolean isSend) {
        nicknameView4 =  rootView.findViewById(R.id.tv_nickname);
        namesView =  rootView.findViewById(R.id.tv_names);
        setButton = rootView.findViewById(R.id.tv_set);
        return rootView;
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isSend, boolean header) {
        if (!isSend && msg.getStatus() != 11) {
            bindSendState(msg);
        }
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isSend) {

        updateStatusVisibility(this, msg, isSend);
        final ChatMemberInfo memberInfo = msg.mMessageBean.memberInfo;
        nicknameView4.setText(memberInfo.nickName);
        nicknameView4.setTextColor(Color.parseColor("#ffe8b2"));
        // getFilePath is used here as the display text for the names line; a null or empty value
        // falls back to "@" followed by the me_stickers_btn_all string.
        if (!TextUtils.isEmpty(msg.getFilePath())) {
            namesView.setText(msg.getFilePath());
        } else {
            namesView.setText("@" + mActivity.getString(R.string.me_stickers_btn_all));
        }

        avatarView.setCornerPix(0);
        avatarView.setAvatar(memberInfo.userName, memberInfo.sex, memberInfo.avatar);

        // The button is considered only for sent rows while IS_WARALARM_SET_SHOW is true, and the
        // flag reads as true when it has never been stored. Every other path sets the button GONE,
        // so a row bound earlier never keeps a VISIBLE state from a previous message.
        if(isSend && MingleConfig.getInstance().getBoolean("IS_WARALARM_SET_SHOW", true)){
            //非管理频道中，当前登录用户不是群聊的所有者或管理员时不显示群聊设置按钮
            String currentLoginUserName = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
            boolean showSetButton = true;
            // In an admin channel showSetButton stays true, so neither the permission nor the
            // membership check runs.
            if (!ChatIdUtil.isAdminChannelId(msg.getChatFriend())) {
                String chatFriend = msg.getChatFriend();
                boolean isInWarAlarmPermission;
                // Manager rights are looked up by chat kind: a group ID asks the group module, a
                // union user name asks the union module. Anything else, or a null chat or account
                // name, counts as no permission. Both lookups use the room ID parsed from the same
                // chatFriend string.
                if (chatFriend != null && currentLoginUserName != null) {
                    long chatId = ChatIdUtil.parseRoomId(chatFriend);
                    isInWarAlarmPermission = ChatIdUtil.isGroupId(chatFriend)
                            ? CoreModuleHolder.getInstance().getGroupModule().isManager(chatId, currentLoginUserName)
                            : UnionModule.isUnionUserName(chatFriend)
                            ? CoreModuleHolder.getInstance().getUnionModule().isManager(chatId, currentLoginUserName)
                            : false;
                } else {
                    isInWarAlarmPermission = false;
                }
                // A manager sees the button only when the message's group member name is not found
                // by containsMember or isInUnion for this chat. A null member name counts as not a
                // member, so it shows the button too. A non-manager never sees it outside admin
                // channels.
                if (isInWarAlarmPermission) {
                    String groupMemberName = msg.getGroupMemberName();
                    boolean isMember;
                    if (chatFriend != null && groupMemberName != null) {
                        long chatId = ChatIdUtil.parseRoomId(chatFriend);
                        isMember = ChatIdUtil.isGroupId(chatFriend)
                                ? CoreModuleHolder.getInstance().getGroupModule().containsMember(chatId, groupMemberName)
                                : UnionModule.isUnionUserName(chatFriend)
                                ? CoreModuleHolder.getInstance().getUnionModule().isInUnion(chatId, groupMemberName)
                                : false;
                    } else {
                        isMember = false;
                    }
                    showSetButton = !isMember;
                } else {
                    showSetButton = false;
                }
            }
            if (showSetButton) {
                setButton.setVisibility(View.VISIBLE);
                setButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is cleared and committed before the settings screen opens, so
                        // later binds fail the check above and hide the button. Rows already bound
                        // keep it until they are bound again.
                        MingleConfig.getInstance().putBoolean2("IS_WARALARM_SET_SHOW", false);
                        MingleConfig.getInstance().commit();
                        UnionChatSetActivity.startChatSet(mActivity, msg.getChatFriend());
                    }
                });
            } else {
                setButton.setVisibility(View.GONE);
            }
        }else{
            setButton.setVisibility(View.GONE);
        }

        ViewUtil.initLongClickTouch(parentView);
        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                    parentView.setTag(R.id.TAG_LONG_CLICK, true);
                    return true;
                }
                // In select mode the long press is not consumed and returns false. Outside select
                // mode the default menu opens and the view is tagged with TAG_LONG_CLICK.
                return false;
            }
        });

        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right, R.dimen.chat_bubbles_padding3_bottom);

        super.bindMessage(msg, isSend);
    }
}
