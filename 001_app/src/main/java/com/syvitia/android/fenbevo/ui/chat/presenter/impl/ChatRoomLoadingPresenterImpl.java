/*
 * Joins a big room by sending a join member operation for the logged-in user, with or without a
 * password. The view is then given either the room's chat id or the error code. fetchRoom is the
 * no-password case of enterRoomWithPassword.
 */
package com.syvitia.android.fenbevo.ui.chat.presenter.impl;

import com.syvitia.android.fenbevo.ui.chat.presenter.ChatRoomLoadingPresenter;
import com.syvitia.android.im.core.response.BigRoomMemberOptResp;
import app.lifecycle.delegate.ActivityDelegateImpl;

import app.chat.room.ChatRoomUtils;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

public class ChatRoomLoadingPresenterImpl extends ActivityDelegateImpl implements ChatRoomLoadingPresenter {

    /** The member operation that joins a room. */
    private static final long OP_JOIN = 1L;

    private final LoadingView view;

    public ChatRoomLoadingPresenterImpl(LoadingView view) {
        this.view = view;
    }

    @Override
    public void fetchRoom(long roomId) {
        // A null password is sent for rooms that need none. A room that needs one answers with an
        // error code such as -453.
        enterRoomWithPassword(roomId, null);
    }

    @Override
    public void enterRoomWithPassword(final long roomId, String password) {
        // The member being joined is the current account's user name.
        String self = CoreProvider.getInstance().getAccountModule().getUserName();
        CoreProvider.getInstance().getChatRoomModule().sendMemberOperationWithPassword(roomId, password, OP_JOIN, self,
                new CacheHolder<BigRoomMemberOptResp>(null) {
                    @Override
                    public void onEvent2(int errCode, BigRoomMemberOptResp resp) {
                        // A result after the screen closed is dropped.
                        if (destroyed) {
                            return;
                        }
                        if (errCode == 0) {
                            // The chat id is built locally from roomId; the response body is not
                            // read.
                            view.onRoomLoaded(ChatRoomUtils.makeBigRoomId(roomId));
                        } else {
                            // Any non-zero code goes to the view unchanged, and the view decides
                            // whether to ask for a password.
                            view.onError(errCode);
                        }
                    }
                });
    }
}
