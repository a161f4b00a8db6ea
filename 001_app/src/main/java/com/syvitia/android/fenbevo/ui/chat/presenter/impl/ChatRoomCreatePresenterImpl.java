/*
 * Sends a create-room request to the chat room module and passes the result back to the view given
 * at construction.
 */
package com.syvitia.android.fenbevo.ui.chat.presenter.impl;

import com.syvitia.android.fenbevo.ui.chat.presenter.ChatRoomCreatePresenter;
import app.lifecycle.delegate.ActivityDelegateImpl;

import app.resources.strings.CoreProvider;

public class ChatRoomCreatePresenterImpl extends ActivityDelegateImpl implements ChatRoomCreatePresenter {

    private final CreateView view;

    public ChatRoomCreatePresenterImpl(CreateView view) {
        this.view = view;
    }

    @Override
    public void createRoom(long gameId, String roomName, String password, boolean openRoom, long type) {
        // The callback's errMsg and reqId are not used; only the error code and the response reach
        // the view.
        CoreProvider.getInstance().getChatRoomModule().createChatRoom(gameId, roomName, password, openRoom, type,
                (errCode, errMsg, reqId, resp) -> {
                    // A result after the screen closed is dropped.
                    if (!destroyed) {
                        view.onCreateResult(errCode, resp);
                    }
                });
    }
}
