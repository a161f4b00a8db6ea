/*
 * Callbacks for what happens to chat messages: clicks, long clicks, selection, resend, binding to
 * a MeldeLorViewHolder and user actions; ChatMsgAdapter.setMessageListener passes one to the
 * delegate's addScrollListener.
 */
package chat.message.view;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.meldelor.MeldeLorViewHolder;

public interface ChatMsgActionListener {

    void onClearAll();

    void onRefresh();

    void onMessageClick(ChatMsg chatMessageBean);

    void setMessageSelected(ChatMsg chatMessageBean, boolean state);

    void onMessageBind(ChatMsg chatMessageBean, MeldeLorViewHolder bagViewHolder);

    void onUserAction(long userName, String action, String name);

    void onMessageLongClick(ChatMsg chatMessageBean);

    void onMessageResend(ChatMsg chatMessageBean);
}
