/*
 * Item click listener for GameRoomMemberCheckActivity's list whose callbacks do nothing: a tap is
 * ignored and a long click returns false for every position.
 */
package app.gameroom;

import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberCheckActivity;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class GameRoomMemberCheckListener implements BaseListAdapter.ItemClickListener {

    public final GameRoomMemberCheckActivity activity;

    public GameRoomMemberCheckListener(GameRoomMemberCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
