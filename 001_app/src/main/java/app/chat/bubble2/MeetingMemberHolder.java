/*
 * Shows a meeting-member card in chat: the nickname and avatar come from the message's member
 * info, and one of two fixed intro strings is chosen by the host flag. bindBody updates the send
 * state for non-host messages whose status is not 11. bindMessage installs a long-click guard and
 * a BubbleLongClickListener, then delegates to the base class. The static accessors give that
 * listener the menu presenter and bubble view.
 */
package app.chat.bubble2;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.ChatMemberInfo;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;
import app.ui.util.ViewUtils;

public class MeetingMemberHolder extends BaseChatItemView {

	public TextView contentText;
    public OfficeTextView nicknameText;

    public static MessageMenu getPresenter(MeetingMemberHolder holder) {
        return holder.chatAdapterHelper;
    }

    public static View getBubbleView(MeetingMemberHolder holder) {
        return holder.parentView;
    }

	@Override
	public View createContentView(boolean isHost) {
		nicknameText = itemView.findViewById(R.id.tv_nickname);
		contentText = (TextView) itemView.findViewById(R.id.tv_content);
		return itemView;
	}

    @Override
    public void bindBody(ChatMsg message, boolean host, boolean sameNext) {
        if (!host && message.getStatus() != 11) {
            updateSendState(message);
        }
    }

	@Override
	public void bindMessage(ChatMsg message, boolean host) {
        // memberInfo is read without a null check, so any message bound here must carry member
        // info.
        ChatMemberInfo memberInfo = message.mMessageBean.memberInfo;
        nicknameText.setText(memberInfo.nickName);
        avatarView.setCornerPix(0);
        avatarView.showAvatar(memberInfo.userName, memberInfo.sex, memberInfo.avatar);
        if (host) {
            contentText.setText(R.string.group_meeting_txt_intro3);
        } else {
            contentText.setText(R.string.group_meeting_txt_intro3_yourself);
        }
        ViewUtils.setupLongClickGuard(parentView);
        parentView.setOnLongClickListener(new BubbleLongClickListener(this, message));
        // The bottom also uses padding3, where the HTML, text and spread holders use
        // padding2_bottom.
        setViewPadding(parentView,
                R.dimen.chat_bubbles_padding3_left,
                R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right,
                R.dimen.chat_bubbles_padding3_bottom);
		super.bindMessage(message, host);
    }
}
