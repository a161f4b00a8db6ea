/*
 * Click listener that sends each click, with its view, to the share activity's static handleClick
 * method.
 */
package app.gameroom.profile;

import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomMemberShareActivity;

public class MemberShareClickListenerThree implements View.OnClickListener {
    public final GameRoomMemberShareActivity activity;

    public MemberShareClickListenerThree(GameRoomMemberShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GameRoomMemberShareActivity.handleClick(activity, view);
    }
}
