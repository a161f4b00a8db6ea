/*
 * Relays chat callbacks to helpers tied to the owning MsgService2. Received messages post a task
 * only for rooms that have a loadingMap entry. Read-state reports are logged and sent as feedback.
 * Only secret messages are delivered onward, and onRefresh does nothing.
 */
package app.message.service;

import com.syvitia.im.core.dao.model.ChatMsg;

import album.media.ChatTextHelper;
import album.media.FeedbackUtils;
import app.listener.chat.ChatListenerImpl;
import com.syvitia.util2.LogUtils;

public class ChatEventListener extends ChatListenerImpl {
    public final MsgService2 service;

    public ChatEventListener(MsgService2 service) {
        this.service = service;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onMessageReceived(int i, String pcTalker, String pcChatRoomName, int iDirectionType, String pFromUsr) {
        // A null lookup means the room has no loadingMap entry, so the message is dropped here.
        if (ChatTextHelper.loadingMap.get(pcChatRoomName) != null) {
            ChatTextHelper.postMessageTask(MsgService2.getService(this.service), pcChatRoomName, pFromUsr);
        }
    }

    @Override
    public void onReadState(String csv, boolean expired) {
        super.onReadState(csv, expired);
        LogUtils.error("MsgService", "MsgService post log 2");
        FeedbackUtils.sendFeedback(MsgService2.getService(this.service), expired, 0L, "bug", csv, null);
    }

    @Override
    public void onMessage(ChatMsg chatMsg) {
        if (chatMsg.getSecret()) {
            MsgService2.deliverChatMsg(this.service, chatMsg);
        }
    }

}
