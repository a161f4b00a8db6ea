/*
 * Bridges game room events to the union profile presenter for the one union it shows. Loaded rooms
 * and loaded members are scanned for entries matching the presenter's union id. A matching room
 * triggers a membership recheck and a room exit; a matching member refreshes the room detail once.
 * Flag updates pair each union id with the flag at the same index, marking the presenter as able
 * to manage and storing that flag as its admin state.
 */
package app.gameroom.profile.presenter;

import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import java.util.ArrayList;
import java.util.List;

import app.listener.gameroom.GameRoomListener;

public class GameRoomEventListener extends GameRoomListener {

	public final UnionProfilePresenter presenter;

    public GameRoomEventListener(final UnionProfilePresenter presenter) {
        this.presenter = presenter;
    }

	@Override
	public void onGameRoomsLoaded(final List<GameRoomInfo> infos) {
        if (infos == null) {
            return;
        }
		for (GameRoomInfo info : infos) {
			// The loop has no break, so every matching entry is handled and a duplicate id
			// triggers the exit more than once.
			if (info.getRoomId() == presenter.getUnionId()) {
                presenter.isMember(info.getRoomId());
				if (UnionProfilePresenter.getView(presenter) != null) {
					UnionProfilePresenter.getView(presenter).onExitRoom();
				}
			}
		}
	}

	@Override
	public void onGameRoomFlags(final ArrayList<Long> unionIds,
								final List<Boolean> flags) {
		if (unionIds == null) {
			return;
		}
		for (int i = 0, size = unionIds.size(); i < size; i++) {
			final Long unionId = unionIds.get(i);
			if (unionId == null) {
				continue;
			}

			if (unionId.equals(presenter.getUnionId())) {
				UnionProfilePresenter.setCanManage(presenter, true);
				// flags must have an entry at the matching index, or get(i) throws. For example,
				// with ids [5, 9] and flags [false, true], union 9 makes the presenter admin.
				UnionProfilePresenter.setAdmin(presenter, flags.get(i));

				if (UnionProfilePresenter.getView(presenter) != null) {
					UnionProfilePresenter.getView(presenter).setJoinState(UnionProfilePresenter.getAdmin(presenter));
				}

				break;
			}
		}
	}

	@Override
	public void onGameRoomMembersLoaded(final ArrayList<GameRoomMemberInfo> allUsrName) {
		for (GameRoomMemberInfo info : allUsrName) {
			if (info.getIRoomId() == UnionProfilePresenter.getUnionIdOf(presenter)) {
				if (UnionProfilePresenter.getView(presenter) != null) {
					UnionProfilePresenter.getView(presenter).showRoomDetail(UnionProfilePresenter.getUnionIdOf(presenter), UnionProfilePresenter.getRoomInfo(presenter),
							presenter.getRoomMembers());
				}
				break;
			}
		}
	}
}
