/*
 * Game room listener for the member list. A flag change for the presenter's room fires the
 * callback's onDataRefreshed. A member load that includes anyone from that room makes the
 * presenter refresh.
 */
package app.gameroom.member;

import app.listener.gameroom.GameRoomListener;

import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchRoomListener extends GameRoomListener {
    public final MemberListPresenter presenter;

    public SearchRoomListener(MemberListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGameRoomFlags(ArrayList<Long> arrayList, List<Boolean> list) {
        // The callback is checked before scanning. The first matching id ends the loop, so
        // onDataRefreshed fires at most once per event.
        if (MemberListPresenter.callbackOf(presenter) != null) {
            for (Long id : arrayList) {
                if (MemberListPresenter.roomIdOf(presenter) == id.longValue()) {
                    MemberListPresenter.callbackOf(presenter).onDataRefreshed();
                    return;
                }
            }

        }
    }

    @Override
    public void onGameRoomMembersLoaded(ArrayList<GameRoomMemberInfo> arrayList) {
        for (GameRoomMemberInfo info : arrayList) {
            // One member from this room is enough. refresh runs once and the scan stops. Loads
            // containing only other rooms are ignored.
            if (info.getIRoomId().longValue() == MemberListPresenter.roomIdOf(presenter)) {
                presenter.refresh();
                return;
            }
        }
    }
}
