/*
 * Opens the game-room member detail screen on tap, just as GameRoomMemberClickListener does,
 * passing the adapter's context, the account id converted by ConvertUtil.toLong and the room id as
 * a long.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import app.chat.room.ConvertUtil;

public class GameRoomMemberDetailClickListener implements View.OnClickListener {
    public final UnionScoreAdapter adapter;
    public final GameRoomMemberInfo gameRoomMemberInfo;

    public GameRoomMemberDetailClickListener(UnionScoreAdapter unionScoreAdapter, GameRoomMemberInfo gameRoomMemberInfo) {
        this.adapter = unionScoreAdapter;
        this.gameRoomMemberInfo = gameRoomMemberInfo;
    }

    @Override
    public void onClick(View view) {
        // The member is fixed at construction, so the tap always opens the row the listener was
        // created for.
        GameRoomMemberDetailActivity.startWithAccountId(UnionScoreAdapter.getContext2(adapter), ConvertUtil.toLong(gameRoomMemberInfo.getTAccountId()),
                gameRoomMemberInfo.getIRoomId().longValue());
    }
}
