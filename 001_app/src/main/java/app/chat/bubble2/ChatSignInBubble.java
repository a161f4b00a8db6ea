/*
 * Shows a sign-in message as a bubble whose text is a formatted string filled with the message's
 * length value. bindMessage attaches ChatFriendClickListener and ChatMsgLongClickListener. These
 * listeners reach back into this bubble through the static accessors at the end to get the
 * activity, the menu presenter and the root view.
 */
package app.chat.bubble2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.ChatMemberInfo;

import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;

public class ChatSignInBubble extends BaseChatItemView {

    public TextView signInText;
    public TextView          moreView;

    @Override
    public View createContentView(boolean sendMsg) {
        signInText = itemView.findViewById(R.id.tv_content);
        moreView = itemView.findViewById(R.id.tv_more);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg chatMsg, boolean sendMsg, boolean isMsg) {
    }

    @Override
    public void bindMessage(ChatMsg chatMsg, boolean sendMsg) {
        String colorstr = chatMsg.getGroupMemberDisplayName();
        ChatMemberInfo member = chatMsg.mMessageBean.memberInfo;
        if (member != null) {
            colorstr = member.nickName;
        }
        // The length field supplies the number in the sign-in text. For example, a length of 3
        // formats chat_signin_txt_new with "3".
        signInText.setText(mActivity.getString(R.string.chat_signin_txt_new , String.valueOf(chatMsg.getLength())));

        parentView.setOnClickListener(new ChatFriendClickListener(this, chatMsg));
        parentView.setOnLongClickListener(new ChatMsgLongClickListener(this, chatMsg));
        bindAvatar(avatarView, chatMsg);
        bindSenderName(nicknameView, chatMsg);

        // The bottom padding uses the padding2 dimension, while the other three sides use
        // padding3.
        setViewPadding(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top, R.dimen.chat_bubbles_padding3_right,
                R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(chatMsg, sendMsg);
    }

    @Override
    public void bindContent(ChatMsg chatMsg, boolean sendMsg, boolean isMsg) {
        super.bindContent(chatMsg, sendMsg, isMsg);
        // parentView serves as both the outer layout and the bubble layout here.
        applyBubbleStyle(sendMsg, isMsg, parentView, parentView, signInText, moreView);
    }

    /*
     * 供内部类访问外部方法的接口
     */

    public static Activity getHostActivity(ChatSignInBubble bubble) {
        return bubble.mActivity;
    }

    public static Activity getOwnerActivity(ChatSignInBubble bubble) {
        return bubble.mActivity;
    }

    /**
     * Returns the menu helper that the long-click listener calls showMenu on.
     */
    public static MessageMenu getPresenter(ChatSignInBubble bubble) {
        return bubble.chatAdapterHelper;
    }

    public static View getBubbleView(ChatSignInBubble bubble) {
        return bubble.parentView;
    }
}
