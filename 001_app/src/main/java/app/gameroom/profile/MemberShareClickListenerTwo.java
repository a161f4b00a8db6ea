/*
 * Click listener that forwards every click and its view to the share activity's static
 * handleClick.
 */
package app.gameroom.profile;

import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomMemberShareActivity;

public class MemberShareClickListenerTwo implements View.OnClickListener {
    public final GameRoomMemberShareActivity activity;

    public MemberShareClickListenerTwo(GameRoomMemberShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GameRoomMemberShareActivity.handleClick(activity, view);
    }
}
