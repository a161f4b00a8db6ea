/*
 * Listens to game room events for a MemberSearchPresenter. A flags result that names the
 * presenter's room id fires onMembersChanged, but only when a search callback is set. A loaded
 * member batch containing a member of that room makes the presenter reload its list. Each handler
 * acts at most once per event.
 */
package app.voip.warchannel.callback;

import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import app.listener.gameroom.GameRoomListener;

import java.util.ArrayList;
import java.util.List;

public class GameRoomMemberListener extends GameRoomListener {
    public final MemberSearchPresenter p;

    public GameRoomMemberListener(MemberSearchPresenter p) {
        this.p = p;
    }

    @Override
    public void onGameRoomFlags(ArrayList<Long> sucRoomIds, List<Boolean> listMember) {
        if (MemberSearchPresenter.getCallback(p) != null) {
            for (Long id : sucRoomIds) {
                // Unboxing makes this a value comparison of the Long id against the primitive room
                // id.
                if (MemberSearchPresenter.getRoomId(p) == id) {
                    MemberSearchPresenter.getCallback(p).onMembersChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onGameRoomMembersLoaded(ArrayList<GameRoomMemberInfo> result) {
        for (GameRoomMemberInfo mem : result) {
            if (mem.getIRoomId() == MemberSearchPresenter.getRoomId(p)) {
                p.loadMembers();
                break;
            }
        }
    }
}
