/*
 * On tap, hides the item's reserveIcon and passes the message to the friend view's
 * onDeleteMessage.
 */
package app.chat.bubble;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

import chat.message.view.ChatMsgOperationListener;

public class ResendClickListener implements View.OnClickListener {
    public final BaseChatItemView item;
    public final ChatMsg msg;

    public ResendClickListener(BaseChatItemView item, ChatMsg msg) {
        this.item = item;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        ChatMsgOperationListener actionListener = item.chatPresenter.getFriendView();
        // When getFriendView() returns null nothing happens, and the icon stays visible.
        if (actionListener != null) {
            item.reserveIcon.setVisibility(View.GONE);
            actionListener.onDeleteMessage(msg);
        }
    }
}
