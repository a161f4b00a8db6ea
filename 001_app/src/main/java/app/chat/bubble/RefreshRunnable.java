/*
 * Runs the follow-up work for a long-pressed message: it reports the message to the chat view's
 * long-click callback, then redraws the whole message list.
 */
package app.chat.bubble;

import com.syvitia.im.core.dao.model.ChatMsg;

import chat.message.view.ChatListView;
import chat.message.view.ChatMsgActionListener;

public class RefreshRunnable implements Runnable {
    public final BaseChatItemView item;
    public final ChatMsg msg;

    public RefreshRunnable(BaseChatItemView item, ChatMsg msg) {
        this.item = item;
        this.msg = msg;
    }

    @Override
    public void run() {
        ChatMsgActionListener actionListener = item.chatPresenter.getChatView();
        if (actionListener != null) {
            actionListener.onMessageLongClick(msg);
        }
        // Each target is null-checked on its own, so a missing chat view does not stop the list
        // refresh.
        ChatListView listView = item.chatPresenter.getMsgFilter();
        if (listView != null) {
            listView.refreshAll();
        }
    }
}
