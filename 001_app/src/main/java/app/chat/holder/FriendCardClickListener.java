/*
 * Click handler for a friend-card chat bubble that opens the game profile for the id stored in the
 * message's file path, but only after the holder's select-mode check lets the click through.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.ConvertUtil;

public class FriendCardClickListener implements View.OnClickListener {
    private final ChatMsg msg;
    private final FriendCardHolder holder;
    public FriendCardClickListener(FriendCardHolder holder,ChatMsg msg) {
        this.msg=msg;
        this.holder=holder;
    }
    @Override
    public void onClick(View view) {
        if (!holder.handleSelectClick(msg)) {
            return;
        }
        // Only a positive id opens the profile; zero or below does nothing.
        long gameId = ConvertUtil.toLong(msg.getFilePath());
        if (gameId > 0) {
            GameProfileActivityNew.start(holder.mActivity, gameId,msg.getContent(), msg.getUrl());
        }
    }
}
