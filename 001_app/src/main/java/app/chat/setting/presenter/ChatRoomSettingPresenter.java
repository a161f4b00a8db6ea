/*
 * Declares chat room setting queries and toggles keyed by a room name string, plus a view
 * interface that receives error codes.
 */
package app.chat.setting.presenter;

import app.lifecycle.delegate.ActivityDelegate;

public interface ChatRoomSettingPresenter extends ActivityDelegate {
    boolean isBlocked(String id);

    void blockRoom(String id);

    void toggleMute(String id);

    void toggleTop(String id);

    boolean isOwner(String id);

    boolean isNotifyOn(String id);

    boolean isTopRoom(String id);

    interface ChatRoomSettingView {
        void onError(int code);
    }
}
