/*
 * Binds a MeldeLor chat bubble: avatar, send progress, sender name, the content shown as the name,
 * and the message height shown as a count in a formatted string. bindMessage sets a long-click
 * guard, then attaches MeldeLorLongClickListener and MeldeLorClickListener, which use the static
 * accessors to reach the presenter, bubble view and activity. For host messages the padding goes
 * on the bubble view, otherwise on the ll_bubble child. The base class bind runs last.
 */
package app.chat.bubble2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;
import app.ui.util.ViewUtils;

public class MeldeLorHolder extends BaseChatItemView {
    public TextView nameText;
    public TextView countText;

    /**
     * These static accessors expose presenter, parentView and mActivity to
     * MeldeLorLongClickListener and MeldeLorClickListener.
     */
    public static MessageMenu getPresenter(MeldeLorHolder holder) {
        return holder.chatAdapterHelper;
    }

    public static View getBubbleView(MeldeLorHolder holder) {
        return holder.parentView;
    }

    public static Activity getActivity(MeldeLorHolder holder) {
        return holder.mActivity;
    }

    /*消息体内容部分*/
    @Override
    public View createContentView(boolean host) {
        nameText = (TextView)itemView.findViewById(R.id.meldelor_name);
        countText = (TextView)itemView.findViewById(R.id.meldelor_count);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg message, boolean host, boolean sameNext) {

    }

    @Override
    public void bindMessage(ChatMsg message, boolean host) {
        bindAvatar(avatarView, message);
        updateSendProgress(this, message, host);
        bindSenderName(nicknameView, message);
        nameText.setText(message.getContent());
        // The height is turned into a string before formatting; a height of 3 fills the
        // placeholder with "3".
        countText.setText(mActivity.getString(R.string.group_txt_giftnumber_2, message.getHeight() + ""));
        ViewUtils.setupLongClickGuard(parentView);
        parentView.setOnLongClickListener(new MeldeLorLongClickListener(this, message));

        parentView.setOnClickListener(new MeldeLorClickListener(this, message));
        //红包特殊处理
        if (host) {
            setViewPadding(parentView,
                    R.dimen.chat_bubbles_padding2_left,
                    R.dimen.chat_bubbles_padding2_top,
                    R.dimen.chat_bubbles_padding2_right,
                    R.dimen.chat_bubbles_padding2_bottom);
        } else {
            setViewPadding(itemView.findViewById(R.id.ll_bubble),
                    R.dimen.chat_bubbles_padding2_left,
                    R.dimen.chat_bubbles_padding2_top,
                    R.dimen.chat_bubbles_padding2_right,
                    R.dimen.chat_bubbles_padding2_bottom);
        }
        super.bindMessage(message, host);
    }

}
