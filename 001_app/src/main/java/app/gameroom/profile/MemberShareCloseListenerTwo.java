/*
 * Click listener that finishes the member share activity whenever its view is clicked.
 */
package app.gameroom.profile;

import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomMemberShareActivity;

public class MemberShareCloseListenerTwo implements View.OnClickListener {
    public final GameRoomMemberShareActivity activity;

    public MemberShareCloseListenerTwo(GameRoomMemberShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
