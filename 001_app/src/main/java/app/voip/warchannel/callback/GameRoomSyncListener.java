/*
 * Forwards every member of a loaded game room batch to WarChannelPresenter.onMemberInfoChanged as
 * a game room member, with null for the union argument; a null or empty batch is ignored.
 */
package app.voip.warchannel.callback;

import app.listener.gameroom.GameRoomListener;

import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import java.util.ArrayList;

public class GameRoomSyncListener extends GameRoomListener {
    public final WarChannelPresenter presenter;

    public GameRoomSyncListener(WarChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGameRoomMembersLoaded(ArrayList<GameRoomMemberInfo> result) {
        if (result != null && result.size() > 0) {
            for (GameRoomMemberInfo mem : result) {
                WarChannelPresenter.onMemberInfoChanged(presenter, mem, null);
            }
        }
    }
}
