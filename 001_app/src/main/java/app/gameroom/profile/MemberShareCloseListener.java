/*
 * Click listener that closes the member share activity by finishing it on any click.
 */
package app.gameroom.profile;

import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomMemberShareActivity;

public class MemberShareCloseListener implements View.OnClickListener {
    public final GameRoomMemberShareActivity activity;

    public MemberShareCloseListener(GameRoomMemberShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
