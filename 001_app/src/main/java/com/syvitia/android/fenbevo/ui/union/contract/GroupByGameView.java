/*
 * Contract for a game-grouped room list that declares no presenter operations of its own, only
 * callbacks for join verification, alias changes, a loaded room id, group lists, and request, join
 * and leave results.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface GroupByGameView extends ActivityPresenter {

    public interface GroupByGameCallback {
        /**
         * 请求加入群验证
         */
        void onVerifyResult(int code, VerifyChatRoomMemberResponse response);

        /**
         * 修改房间显示名称
         */
        void onAliasUpdated(String roomKey, String displayName);

        void onRoomLoaded(long mRid);

        void onGroupsLoaded(List<GroupByGameBean> groups);

        void onRequestFailed(int errCode);

        void onJoinResult(int errCode);

        void onLeaveResult(int errCode);
    }
}
