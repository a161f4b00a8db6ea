/*
 * Option callback for GameRoomMemberActivity that acts only on long clicks. Index 1 opens
 * GameRoomPermissionManageActivity for the presenter's room id, and index 8 makes the activity
 * copy its member list. Plain clicks, index 0 and any other index do nothing.
 */
package app.gameroom;

import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberActivity;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomPermissionManageActivity;

import app.union.member.OptionDialogHelper;

public class MemberPermissionMenuListener implements OptionDialogHelper.OptionClickCallback {

    public final GameRoomMemberActivity activity;

    public MemberPermissionMenuListener(GameRoomMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionClick(int index, View view) {
    }

    @Override
    public void onOptionLongClick(int index, View view) {
        if (index == 0) return;
        switch (index) {
            case 1: {
                GameRoomPermissionManageActivity.start(activity, activity.getPresenter().getRoomId());
            }
            break;
            case 8: {
                GameRoomMemberActivity.copyMemberList(activity);
            }
            break;
        }
    }
}
