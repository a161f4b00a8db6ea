/*
 * Gives every chat event a no-op body, so a listener can override only the events it needs.
 */
package com.syvitia.im.core.listener.event;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.thread.DataBean;

/**
 * All ten methods of ChatEventListener are empty here; none returns or changes state.
 */
public class ChatEventAdapter implements ChatEventListener {
    @Override
    public void onSendResult(int type, String chatName, int retCode, int clientMsgId) {
    }

    @Override
    public void onTextUpdated(String first, String second) {
    }

    @Override
    public void onMessageReceived(ChatMsg chatMsg) {
    }

    @Override
    public void onMediaSent(int type, String chatName, String pathName, int width, int height) {
    }

    @Override
    public void onStatusChanged(int type, int status, String extra) {
    }

    @Override
    public void onDataBean(DataBean dataBean, String chatName) {
    }

    @Override
    public void onItemAdded(String chatName, int first, int second) {
    }

    @Override
    public void onItemRemoved(String chatName, int first, int second) {
    }

    @Override
    public void onItemUpdated(String chatName, int first, int second) {
    }

    @Override
    public void onMediaSentWithExtra(int status, String chatName, String data, int id, String extra) {
    }
}
