package com.syvitia.android.fenbevo.ui.chat.presenter;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * Room loading screen: joins the room, with its password when it has one, and hands the room's
 * chat name to the view to open it.
 */
public interface ChatRoomLoadingPresenter extends ActivityDelegate {

    interface LoadingView {
        /** loginLink is the room's chat user name, which opens its chat. */
        void onRoomLoaded(String loginLink);

        /** -453 asks the view for the room's password. */
        void onError(int errCode);
    }

    void fetchRoom(long roomId);

    void enterRoomWithPassword(long roomId, String password);
}
