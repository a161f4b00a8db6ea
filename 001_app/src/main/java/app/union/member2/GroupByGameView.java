/*
 * Adds no methods to ActivityDelegate; its nested callback carries group lists with a game flag,
 * join results with a member-verification response, separate load and join failure codes, and a
 * group update for one user and room.
 */
package app.union.member2;

import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface GroupByGameView extends ActivityDelegate {

    interface GroupByGameCallback {
        void onGroupsLoaded(List<GroupByGameBean> groups, boolean isGame);
        void onJoinResult(int code, VerifyChatRoomMemberResponse response);
        void onLoadFailed(int code);
        void onJoinFailed(int code);
        void onGroupUpdated(String userName, String roomId);
    }
}
