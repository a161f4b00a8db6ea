/*
 * Callback contract for chat traffic: retries, status changes, received text and media messages,
 * sent results, read state, loaded data, aliases and refresh. Every method is abstract, so an
 * implementer must supply all of them, and ChatListenerImpl provides empty bodies for selective
 * overriding.
 */
package app.listener.chat;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.thread.DataBean;

import app.listener.Listener;

public interface ChatListener extends Listener
{
    void onRetry(int uid, int ts, String m);

    void onStatusUpdate(String from, int retryCount, int status);

    void onResultReceived(String from, int seq, int ts);

    void onMessage(ChatMsg params);

    void onMessageReceived(int mid, String from, String to, int status, String content);

    void onMediaMessage(int mid, String from, String to, String content, int msgType, int size, String file);

    void onMessageSent(int mid, String to, int status, int type);

    void onStatusChanged(String to, int seq, int status);

    void onReadState(String from, boolean type);

    void onDataLoaded(DataBean params, String m);

    void onAlias(String userId, String alias);

    void onRefresh();
}
