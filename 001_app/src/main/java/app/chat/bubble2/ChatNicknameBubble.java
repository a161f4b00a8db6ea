/*
 * Chat bubble that shows the sender's nickname and avatar, taken from the message's member info,
 * above a translatable text body. createContentView wires one text view to serve as both the
 * status view and the translation view. bindMessage fills the header, content and translation,
 * sets up the long-click menu and the padding, and then hands off to the parent binder.
 */
package app.chat.bubble2;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.ChatMemberInfo;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.chat.bubble.TranslatableTextHolder;
import app.chat.bubble.menu.MessageMenu;
import app.ui.util.ViewUtils;

public class ChatNicknameBubble extends TranslatableTextHolder {

    public OfficeTextView nicknameView2;

    @Override
    public View createContentView(boolean sendMsg) {
        nicknameView2 = itemView.findViewById(R.id.tv_nickname);
        statusView = itemView.findViewById(R.id.tv_content);
        // The same TextView shows the message text and its translation.
        translationView = statusView;
        translatingView = itemView.findViewById(R.id.tv_translating);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg chatMsg, boolean sendMsg, boolean isMsg) {
    }

    @Override
    public void showTranslation(boolean show) {
        //隐藏翻译中的状态。
        if (!show)
            translatingView.setVisibility(View.GONE);
    }

    @Override
    public void bindMessage(ChatMsg chatMsg, boolean sendMsg) {
        bindHeader(this, chatMsg, sendMsg);

        // memberInfo is read without a null check, so every message bound to this bubble must
        // carry member info.
        ChatMemberInfo member = chatMsg.mMessageBean.memberInfo;
        nicknameView2.setText(member.nickName);
        avatarView.setCornerPix(0);
        avatarView.loadAvatar(member.userName, member.sex, member.avatar);

        bindContent(chatMsg, statusView, parentView, sendMsg, false);
        bindTranslation(chatMsg, parentView, sendMsg);

        // The guard is set up before the long-click listener that opens the message menu is
        // attached.
        ViewUtils.setupLongClickGuard(parentView);
        parentView.setOnLongClickListener(new ChatNicknameLongClickListener(this, chatMsg));

        setViewPadding(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top, R.dimen.chat_bubbles_padding3_right,
                R.dimen.chat_bubbles_padding3_bottom);

        // The parent's binding runs last, after this bubble's own views are filled.
        super.bindMessage(chatMsg, sendMsg);
    }

    /*
     * 供内部类访问外部类接口
     */

    public static MessageMenu getPresenter(ChatNicknameBubble bubble) {
        return bubble.chatAdapterHelper;
    }

    public static View getBubbleView(ChatNicknameBubble bubble) {
        return bubble.parentView;
    }
}
