/*
 * Opens the game room profile screen by unboxing the Long room id; a null id throws
 * NullPointerException.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile;

import android.content.Context;

public final class GameRoomProfileLauncher {
    public static void launch(Context context, Long gameRoomId) {
        GameRoomProfileActivity.start(context, gameRoomId.longValue());
    }
}
