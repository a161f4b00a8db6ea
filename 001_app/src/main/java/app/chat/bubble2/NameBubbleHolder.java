/*
 * Binds a chat item that shows a group member's nickname, avatar and one line of text, with an
 * optional settings button and a long-press menu. createContentView finds the three views.
 * bindMessage then fills them from the message's member info and file path and decides whether the
 * settings button appears. It also installs the long-press handler and pads the bubble before
 * handing over to the base class. bindBody refreshes send state only for non-incoming messages.
 */
package app.chat.bubble2;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.ChatMemberInfo;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.chat.bubble.BaseChatItemView;
import app.chat.room.ChatRoomUtils;
import app.game.storage.MingleConfig;
import app.resources.strings.CoreProvider;
import app.ui.util.ViewUtils;

public class NameBubbleHolder extends BaseChatItemView {

    public OfficeTextView nicknameView4;
    public TextView namesText;
    public ImageView settingsButton;

    @Override
    public View createContentView(boolean wasInflated) {
        // The view ids are looked up on itemView, and the same itemView is returned as the content
        // view.
        nicknameView4 = itemView.findViewById(R.id.tv_nickname);
        namesText = itemView.findViewById(R.id.tv_names);
        settingsButton = itemView.findViewById(R.id.tv_set);

        return itemView;
    }

    @Override
    public void bindBody(ChatMsg msg, boolean incoming, boolean isGroup) {
        // Send state is refreshed only when incoming is false and the message status is not 11.
        if (!incoming && msg.getStatus() != 11) {
            updateSendState(msg);
        }
    }

    @Override
    public void bindMessage(ChatMsg chatMsg, boolean last) {
        updateSendProgress(this, chatMsg, last);
        ChatMemberInfo memberInfo = chatMsg.mMessageBean.memberInfo;
        nicknameView4.setText(memberInfo.nickName);
        nicknameView4.setTextColor(Color.parseColor("#ffe8b2"));
        // A copy-enabled message shows a fixed 12sp text and has its status set to 12 during
        // binding. Otherwise a 16sp line shows the file path, or "@" followed by a resource string
        // when the path is empty.
        if (chatMsg.getCopyEnable()) {
            namesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            namesText.setText(R.string.groupchat_siren_txt_tryeffect);
            chatMsg.setStatus(12);
        } else {
            if (!TextUtils.isEmpty(chatMsg.getFilePath())) {
                namesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                namesText.setText(chatMsg.getFilePath());
            } else {
                namesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                namesText.setText("@" + mActivity.getString(R.string.me_stickers_btn_all));
            }
        }
        avatarView.loadAvatar(memberInfo.userName, memberInfo.sex, memberInfo.avatar);
        // The button appears only on the last item, and only while the stored IS_WARALARM_SET_SHOW
        // flag is true (default true). The chat must also be an admin channel, or isMemberMuted
        // must hold for the signed-in user while setMemberMuted is false for the sender.
        if (last && MingleConfig.getInstance().getBoolean("IS_WARALARM_SET_SHOW", true)) {
            String loginName = CoreProvider.getInstance().getAccountModule().getUserName();
            if (ChatRoomUtils.isAdminChannel(chatMsg.getChatFriend()) || (isMemberMuted(chatMsg.getChatFriend(), loginName) && !setMemberMuted(chatMsg.getChatFriend(), chatMsg.getGroupMemberName()))) {
                settingsButton.setVisibility(View.VISIBLE);
                settingsButton.setOnClickListener(l -> {
                    // Writing false and committing before opening the settings screen hides the
                    // button on later binds, since the visibility check reads this same key.
                    MingleConfig.getInstance().putBoolean2("IS_WARALARM_SET_SHOW", false);
                    MingleConfig.getInstance().commitChanges();
                    UnionChatSetActivity.startChatSet(mActivity, chatMsg.getChatFriend());
                });
            } else {
                settingsButton.setVisibility(View.GONE);
            }
        } else {
            settingsButton.setVisibility(View.GONE);
        }
        ViewUtils.setupLongClickGuard(parentView);
        parentView.setOnLongClickListener(l -> {
            // With select mode on, this returns false and leaves the long press unconsumed.
            // Otherwise the menu opens and the tag records that a long click happened.
            if (!isSelectModeOff()) {
                return false;
            }
            chatAdapterHelper.showMenu(chatMsg);
            parentView.setTag(R.id.TAG_LONG_CLICK, true);
            return true;
        });

        setViewPadding(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top, R.dimen.chat_bubbles_padding3_right, R.dimen.chat_bubbles_padding3_bottom);

        // The base binding runs last, after this class's views and listeners are set.
        super.bindMessage(chatMsg, last);
    }
}
