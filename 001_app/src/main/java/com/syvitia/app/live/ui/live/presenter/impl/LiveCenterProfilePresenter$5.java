package com.syvitia.app.live.ui.live.presenter.impl;

import com.syvitia.livecore.model.RoomAudienceModel;

/**
 * Callback for a text message: it adds the entry and flushes the chat list at once.
 */
public final class LiveCenterProfilePresenter$5 implements LiveCenterProfilePresenter.RoomAudienceCallback {
    final LiveCenterProfilePresenter    this$0;
    final String                        val$content;

    public LiveCenterProfilePresenter$5(final LiveCenterProfilePresenter liveCenterProfilePresenter, final String val$content) {
        this.this$0 = liveCenterProfilePresenter;
        this.val$content = val$content;
    }

    @Override
    public final void onMemberReady(final RoomAudienceModel roomAudienceModel) {
        this.this$0.mChatListUtils.addEnterMessage(roomAudienceModel, this.val$content);
        // Pushes the message to the list now instead of waiting for the next flush.
        this.this$0.mChatListUtils.flushNow();
    }
}
