/*
 * Declares the presenter contract for a dice game room's bet results, with loadBetInfo as the
 * single request and DiceGameRoomResultView receiving the outcome.
 */
package com.syvitia.android.fenbevo.ui.chat.extend.dicegame.presenter2;

import com.syvitia.android.im.core.model.DiceGameMemberInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.ArrayList;

public interface DiceGameRoomView extends ActivityPresenter {

    /**
     * Results arrive here as empty data, stale data, an error, a live bet, or the final winners.
     */
    interface DiceGameRoomResultView {
        void showEmpty();
        void showDataOverTime(long iDataOverTime);
        void showError(int errCode);
        void showSelfBet(String diceGameId, String betPoints, String memberName);
        void showBetStatus(String diceGameId, String betPoints, String memberName, String displayName, boolean isSelf);
        void showWinners(ArrayList<DiceGameMemberInfo> members, ArrayList<DiceGameMemberInfo> winners, int iDice, long iWinPoints, String winners1, boolean isSelf);
    }

    /**
     * 骰子游戏详情
     */
    void loadBetInfo(long iRoomId, String dicegameId, long createTime);
}
