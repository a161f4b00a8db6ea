/*
 * Listens for union events and reacts only to those that concern the presenter's room.
 */
package app.chatroom.member;

import com.syvitia.im.core.dao.model.UnionMemberInfo;

import app.callback.union.UnionAdapter;

import java.util.ArrayList;
import java.util.List;

public class UnionEventListener extends UnionAdapter {

    private final UnionMemberPresenter2 presenter;

    public UnionEventListener(UnionMemberPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBatchResult(ArrayList<Long> chatRoomIdList, List<Boolean> resultList) {
        // With no listener, the ids are not checked at all. Only the first matching id triggers
        // onMemberChanged, so a batch that lists the room twice still notifies once.
        if (presenter.getListener() == null) return;
        for (Long roomId : chatRoomIdList) {
            if (presenter.getRoomId() != roomId) continue;
            presenter.getListener().onMemberChanged();
            break;
        }
    }

    @Override
    public void onMemberList(ArrayList<UnionMemberInfo> infoList) {
        // Any member info that belongs to the room triggers a single reload. Infos for other rooms
        // are ignored.
        for (UnionMemberInfo info: infoList) {
            if (info.getUnionId() == presenter.getRoomId()) {
                presenter.loadMember();
                break;
            }
        }
    }
}
