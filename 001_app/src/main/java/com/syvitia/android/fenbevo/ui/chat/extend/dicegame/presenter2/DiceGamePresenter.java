/*
 * Declares the contract between a dice game profile screen and its presenter. The presenter loads
 * a room's game profile, places bets and answers state queries, and it reports back through
 * DiceGameProfileView. Query methods take a default that is returned when no profile is loaded.
 * Bet outcomes reach the view through separate callbacks for success, insufficient points, bet
 * limit and expired game.
 */
package com.syvitia.android.fenbevo.ui.chat.extend.dicegame.presenter2;

import com.syvitia.android.im.core.model.DiceGameMemberInfo;
import com.syvitia.android.im.core.response.BetDiceResponse;
import com.syvitia.android.im.core.response.GetDiceGameProfileResponse;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface DiceGamePresenter extends ActivityPresenter {
    /**
     * Callbacks the presenter invokes with load results, live bet updates, member lists and bet
     * outcomes; showError covers profile loading, and showBetError covers the remaining bet
     * failures.
     */
    interface DiceGameProfileView {
        void showError(int errCode);
        void showBetError(int errCode);
        void showProfile(GetDiceGameProfileResponse profile, String diceGameId, String betPoints, String memberName);
        void showProfileWithResult(GetDiceGameProfileResponse profile, String diceGameId, String betPoints, String memberName, String displayName, boolean isSelf);
        void showMembers(GetDiceGameProfileResponse profile, List<DiceGameMemberInfo> members);
        void onBetSuccess(BetDiceResponse response);
        void onPointsInsufficient();
        void onBetLimitReached();
        void onGameExpired();
    }

    /**
     * 骰子游戏详情
     */
    void loadProfile(long iRoomId, String dicegameId, long createTime);

    /**
     * 盘次刷新
     */
    void reset();

    /**
     * 重新加载
     */
    void resetAndLoad(long iRoomId);

    /**
     * 刷新
     */
    void reloadProfile(long iRoomId);

    /**
     * 当前积分
     * @param defValue 默认值
     */
    int getCurPointsOr(int defValue);

    /**
     * 摇筛子信息
     */
    String getDiceGameIdOr(String defValue);

    /**
     * 摇筛子信息
     */
    long getCreateTimeOr(long defValue);

    /**
     * 是否首次进入
     */
    boolean isFirstPlay();

    /**
     * 标记首次进入结束
     */
    void markFirstPlayDone(boolean isFirstPlay);

    /**
     * 最小下注
     */
    boolean canAffordBet();

    /**
     * 下注
     */
    void placeBet(long iBetPoints);
}
