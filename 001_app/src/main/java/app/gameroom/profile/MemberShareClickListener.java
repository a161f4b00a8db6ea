/*
 * Click listener that hands every click to the share activity's static handleClick together with
 * the clicked view.
 */
package app.gameroom.profile;

import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomMemberShareActivity;

public class MemberShareClickListener implements View.OnClickListener {
    public final GameRoomMemberShareActivity activity;

    public MemberShareClickListener(GameRoomMemberShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GameRoomMemberShareActivity.handleClick(activity, view);
    }
}
