/*
 * Opens the game-room member detail screen on tap, using the member's account id converted to a
 * long and the member's room id.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import app.chat.room.ConvertUtil;

public class GameRoomMemberClickListener implements View.OnClickListener {
    public final UnionScoreAdapter adapter;
    public final GameRoomMemberInfo memberInfo;

    public GameRoomMemberClickListener(UnionScoreAdapter unionScoreAdapter, GameRoomMemberInfo gameRoomMemberInfo) {
        this.adapter = unionScoreAdapter;
        this.memberInfo = gameRoomMemberInfo;
    }

    @Override
    public void onClick(View view) {
        // The context comes from the adapter, and the room id object is unboxed with longValue.
        GameRoomMemberDetailActivity.startWithAccountId(UnionScoreAdapter.getContext2(adapter), ConvertUtil.toLong(memberInfo.getTAccountId()),
                memberInfo.getIRoomId().longValue());
    }
}
