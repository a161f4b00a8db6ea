/*
 * Declares the contract for a union sign-in screen. The view receives a sign count and one full
 * sign-data result: reward and assessment lists, sign and score counts, today and availability
 * flags, the next sign score, the end date and a begin/end mod range. The presenter receives room
 * state through onRoomState.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile.contract;

import com.syvitia.android.fenbevo.ui.union.profile.UnionScoreInfo;
import com.syvitia.android.fenbevo.ui.union.profile.UnionSignInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.ArrayList;

public interface GameRoomUnionSignContract extends ActivityPresenter {

    interface GameRoomUnionSignView {

        void onSignCountLoaded(int signCount);
        void onSignDataLoaded(int iResult, ArrayList<UnionSignInfo> signRewardList, ArrayList<UnionScoreInfo> assessList, long iSignCount, long iScoreCount, boolean isToday, boolean isAvailableSign, long iNextSignScoreCount, long iEndSignDate, int beginModCount, int endModCount);
    }

    /**
     * 监听聊天室
     * @param roomId 聊天室id
     */
    void onRoomState(long roomId, String name, long unionId, long type, boolean bIsBlock, boolean bHaveTop, boolean isInRoom, boolean canSign);

}
