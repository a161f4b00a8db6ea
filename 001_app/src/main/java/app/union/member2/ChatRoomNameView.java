/*
 * Declares a room name lookup by id, a check whether a name is free for a given room, and a load
 * by id, plus callbacks for saving, failure with error text and a finished check.
 */
package app.union.member2;

import app.lifecycle.delegate.ActivityDelegate;

public interface ChatRoomNameView extends ActivityDelegate {

    String getRoomName(long roomId);

    boolean isNameAvailable(String name, long roomId);

    void loadRoomName(long roomId);

    interface ChatRoomNameCallback {
        void onNameSaved();

        void onNameFailed(String error);

        void onNameChecked();
    }
}
