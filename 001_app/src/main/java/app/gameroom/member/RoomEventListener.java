/*
 * Game room listener for the profile screen. It watches room flag changes and member loads, and
 * forwards those that concern the presenter's room or user name to its ProfileListener.
 */
package app.gameroom.member;

import android.text.TextUtils;

import app.listener.gameroom.GameRoomListener;

import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class RoomEventListener extends GameRoomListener {
    public final MemberProfilePresenter presenter;

    public RoomEventListener(MemberProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGameRoomFlags(ArrayList<Long> arrayList, List<Boolean> list) {
        // The room id is read once per event. The first matching id fires one onDataRefreshed and
        // ends the scan. The boolean list is not read.
        long roomId = presenter.getRoomId();
        for (Long id : arrayList) {
            if (roomId == id.longValue() && MemberProfilePresenter.listenerOf(presenter) != null) {
                MemberProfilePresenter.listenerOf(presenter).onDataRefreshed();
                return;
            }
        }
    }

    @Override
    public void onGameRoomMembersLoaded(ArrayList<GameRoomMemberInfo> arrayList) {
        for (GameRoomMemberInfo info : arrayList) {
            // Members are matched by user name alone, not by room. With an empty or null user name
            // nothing matches. Otherwise the first matching member goes to onMemberUpdated and the
            // scan stops, even when no listener is set.
            if (!TextUtils.isEmpty(MemberProfilePresenter.userNameOf(presenter))) {
                if (MemberProfilePresenter.userNameOf(presenter).equals(info.getUserName())) {
                    if (MemberProfilePresenter.listenerOf(presenter) != null) {
                        MemberProfilePresenter.listenerOf(presenter).onMemberUpdated(info);
                        return;
                    }
                    return;
                }
            }
        }
    }
}
