/*
 * Opens the room profile screen for a room id by handing it to the activity's start method.
 */
package app.gameroom.profile;

import android.content.Context;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;

/**
 * Routing to group details
 */
public class GameRoomNavigator {
    public static void openGameRoomProfile(Context context, Long roomId) {
        GameRoomProfileActivity.start(context, roomId);
    }
}
