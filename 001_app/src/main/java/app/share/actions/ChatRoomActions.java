/*
 * Declares chat-room operations that take an Activity or Context, often with a string room id, a
 * ChatRoomInfo, an Intent or selected text. They cover availability, labels, opening and joining
 * rooms, sharing and sending text, room lifecycle notifications, mute and pin toggles, and
 * clearing rooms.
 */
package app.share.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

public interface ChatRoomActions {
    boolean isAvailable();

    /**
     * Unlike the other methods, this one takes the room id as an int.
     */
    String getLabel(Context context, int roomId);

    void openFromActivity(Activity activity);

    void openNamed(Activity activity, String roomId);

    void openRoom(Activity activity, String roomId, ChatRoomInfo chatRoomInfo);

    void openFromContext(Context context);

    void openWithIntent(Context context, Intent intent);

    void shareText(Context context, String roomId, String selected);

    void sendMessage(Activity activity, String selected);

    void showInvite(Context context);

    void closeRoom(Activity activity);

    void joinNamed(Activity activity, String roomId);

    void showProfile(Context context);

    void onRoomDestroyed(Activity activity);

    void onRoomEntered(Activity activity);

    void onRoomLeft(Activity activity);

    void refreshRoom(Context context);

    void muteRoom(Context context);

    void unmuteRoom(Context context);

    boolean isRoomOpen(Context context);

    void pinRoom(Context context);

    void unpinRoom(Context context);

    void clearRooms();

}
