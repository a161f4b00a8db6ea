/*
 * Reports the result of a chat-room message report for one message. Both outcomes act only while
 * presenter.callback is set. Success sets the message's reserve int 2 to 2 and persists it before
 * calling onMsgProgress. Failure only calls onMsgSent and writes nothing. The seq captured at
 * construction goes back to the view with the message.
 */
package app.chat.message.presenter;

import bolts.Task;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.resources.strings.CoreProvider;
import app.analytics.event.ReportChatRoomMsgEvent;

public class SendStatusListener implements ReportChatRoomMsgEvent.ReportChatRoomMsgCallback {

    public final ChatMsgPresenter presenter;
    public final ChatMsg chatMsg;
    public final long seq;

    public SendStatusListener(ChatMsgPresenter presenter, ChatMsg chatMessage, long seq) {
        this.presenter = presenter;
        this.chatMsg = chatMessage;
        this.seq = seq;
    }

    @Override
    public void onSuccess() {
        if (presenter.callback != null) {
            chatMsg.setResereInt2(2);
            CoreProvider.getInstance().getMessageModule().updateChatMsg(chatMsg);
            // Task.call with UI_THREAD_EXECUTOR runs the view call on the UI thread, whatever
            // thread delivered the report result.
            Task.call(() -> {
                ChatMsgPresenter.getView(presenter).onMsgProgress(chatMsg, seq);
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void onFailure(String s) {
        if (presenter.callback != null) {
            Task.call(() -> {
                ChatMsgPresenter.getView(presenter).onMsgSent(chatMsg, seq);
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }
}
