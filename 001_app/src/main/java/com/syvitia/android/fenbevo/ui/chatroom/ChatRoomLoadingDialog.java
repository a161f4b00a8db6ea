/*
 * Subclass that reuses all of ChatRoomLoadingActivity's behaviour under its own activity class.
 * startDialog writes the same extras with literal keys, and these must stay equal to the parent's
 * private constants for readExtras to find them.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.content.Context;
import android.content.Intent;

public class ChatRoomLoadingDialog extends ChatRoomLoadingActivity {

    public static void startDialog(Context ctx, long roomId, long needPassword, boolean isFullLoading, String roomName) {
        Intent it = new Intent(ctx, ChatRoomLoadingDialog.class);
        it.putExtra("EXTRAL_ROOM_ID", roomId);
        it.putExtra("EXTRAL_INEEDPASSWORD", needPassword);
        it.putExtra("EXTRAL_ISSHOWFULLLOADING", isFullLoading);
        it.putExtra("EXTRAL_ROOMNAME", roomName);
        ctx.startActivity(it);
    }
}
