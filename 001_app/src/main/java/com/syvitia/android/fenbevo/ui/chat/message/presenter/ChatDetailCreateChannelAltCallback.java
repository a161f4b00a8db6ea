/*
 * Passes the result of an admin channel creation request to the presenter's listener, and reports
 * nothing when that listener is null.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import com.syvitia.android.im.core.response.CreateAdminChannelResponse;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class ChatDetailCreateChannelAltCallback extends ResultCallback {
    private final ChatDetailPresenter presenter;

    public ChatDetailCreateChannelAltCallback(ChatDetailPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int acceptType, Object response) {
        final CreateAdminChannelResponse res = (CreateAdminChannelResponse) response;

        if (presenter.listener != null) {
            // Only a zero accept type with a response whose room id is nonzero counts as created.
            // A zero accept type with a null response or room id 0 goes to onChannelError with 0.
            if (acceptType == 0 && res != null && res.iChatRoomId != 0) {
                presenter.listener.onChannelCreated(res.iChatRoomId);
            } else {
                presenter.listener.onChannelError(acceptType);
            }
        }
    }
}
