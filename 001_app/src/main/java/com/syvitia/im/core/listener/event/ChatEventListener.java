/*
 * Chat event callbacks for message arrival, send results, media sends and status changes. It also
 * covers item add, remove and update events keyed by chat name, plus DataBean delivery.
 */
package com.syvitia.im.core.listener.event;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.listener.ListenerTag;
import com.syvitia.im.core.thread.DataBean;

public interface ChatEventListener extends ListenerTag {
    /**
     * Each event is paired with the chat name it concerns.
     */
    void onDataBean(DataBean dataBean, String chatName);

    void onItemAdded(String chatName, int first, int second);

    void onItemRemoved(String chatName, int first, int second);

    void onItemUpdated(String chatName, int first, int second);

    void onMediaSent(int type, String chatName, String pathName, int width, int height);

    void onMediaSentWithExtra(int status, String chatName, String data, int id, String extra);

    void onMessageReceived(ChatMsg chatMsg);

    void onSendResult(int type, String chatName, int retCode, int clientMsgId);

    void onStatusChanged(int type, int status, String extra);

    void onTextUpdated(String first, String second);
}
