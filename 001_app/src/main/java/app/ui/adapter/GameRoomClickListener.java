/*
 * Opens the profile screen of the game room whose id was captured at construction. The activity is
 * started from the clicked view's context rather than the adapter's.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;

public class GameRoomClickListener implements View.OnClickListener {

    public final ContactSelectAdapter adapter;
    public final long gameRoomId;

    public GameRoomClickListener(ContactSelectAdapter adapter, long gameRoomId) {
        this.adapter = adapter;
        this.gameRoomId = gameRoomId;
    }

    @Override
    public void onClick(View v) {
        GameRoomProfileActivity.start(v.getContext(), gameRoomId);
    }
}
