/*
 * Declares one Listener callback reporting a member change by type and room id.
 */
package app.callback.room;

import app.listener.Listener;

public interface RoomCallback extends Listener {

    void onMemberChanged(int type, String roomId);
}
