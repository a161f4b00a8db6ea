/*
 * Handles a user lookup for a chat: on success it passes the user's nickname to the presenter's
 * listener, but only when the chat has a war channel and the looked-up user created it.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class ChatDetailUserNameCallback extends ResultCallback {
    private final String chatId;
    private final ChatDetailPresenter presenter;

    public ChatDetailUserNameCallback(ChatDetailPresenter presenter, ApiRecycler recycler, String chatId) {
        super(recycler);
        this.presenter = presenter;
        this.chatId = chatId;
    }

    @Override
    public void onResult(int acceptType, Object response) {
        UserInfo userInfo = (UserInfo) response;
        if (acceptType == 0 && userInfo != null) {
            // hasWarChannel rejects null, empty and "0" ids first. equals is called on the
            // returned user name, so a null creator just fails the match.
            if (ChatDetailPresenter.hasWarChannel(chatId) && userInfo.getUserName().equals(ChatDetailPresenter.getWarChannelCreator(chatId))) {
                presenter.listener.onNickName(userInfo.getNickName());
            }
        }
    }
}
