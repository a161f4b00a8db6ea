/*
 * No-op ChatStatusListener: all four methods have empty bodies, so message updates, name changes,
 * flag changes and image taps are ignored.
 */
package com.syvitia.android.fenbevo.ui.chat.listener;

import com.syvitia.im.core.dao.model.ChatMsg;

public class EmptyChatStatusListener implements ChatStatusListener {

    @Override
    public void onMsgUpdated(ChatMsg msg) {

    }

    @Override
    public void onNameUpdated(String uid, String newName) {

    }

    @Override
    public void onFlagChanged(boolean hasNew) {

    }


    @Override
    public void onImageClick(ChatMsg msg) {
    }
}
