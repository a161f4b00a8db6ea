/*
 * Shows bet status and results for the dice game in one chat room. loadBetInfo stores the room id
 * and fetches bet info. It turns the member list into all members, the winners, a winning dice
 * value and a shortened winner-name string for showWinners. onDiceGameUpdate reports live bets
 * only for the stored room, so loadBetInfo must run before any updates are shown. Unlike the
 * profile presenter, it keeps no cached game state.
 */
package com.syvitia.android.fenbevo.ui.chat.extend.dicegame.presenter.impl;

import com.syvitia.android.fenbevo.ui.chat.extend.dicegame.presenter2.DiceGameRoomView;
import com.syvitia.android.im.core.model.DiceGameMemberInfo;
import com.syvitia.android.im.core.response.GetDiceGameBetInfoResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.chat.ChatDiceGameModel;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.chat.DiceGameCallback;
import com.syvitia.im.core.module.chat.model.MemberInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public final class DiceGameRoomPresenter extends PresenterDelegate implements DiceGameRoomView {

    /**
     * Receives every result; set once in the constructor.
     */
    DiceGameRoomResultView view;

    /**
     * Room whose live updates are passed on; written by loadBetInfo.
     */
    long                   iRoomId;

    public DiceGameRoomPresenter(DiceGameRoomResultView view) {
        this.view = view;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        registerModule(CoreModuleHolder.getInstance().getDiceGameModel(), new DiceGameCallback() {
            @Override
            public void onDiceGameStart(String diceGameId, String memberKey) {

            }

            @Override
            public void onDiceGameUpdate(long roomId, String diceGameId, String betPoints, String curPoints, String memberName, long createTime, String memberKey, DiceGameMemberInfo profile) {
                // Events for any other room are ignored, including those that arrive before
                // loadBetInfo has set the room id.
                if (roomId == iRoomId) {
                    List<MemberInfo> members = CoreModuleHolder.getInstance().getDiceGameModel().parseMemberList(
                            memberKey);
                    // No parsed members means there is nothing to show for this update.
                    if (members == null || members.size() == 0) {
                        return;
                    }
                    String curUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();

                    // A single bettor is shown as the user's own bet when the names match,
                    // otherwise by the contact's resolved display name with isSelf false.
                    if (members.size() == 1) {
                        MemberInfo memberInfo = members.get(0);
                        if (curUserName.equals(memberInfo.username)) {
                            view.showSelfBet(diceGameId, betPoints, memberName);
                        } else {
                            String displayName = ContactLookup.resolveDisplayName(
                                    memberInfo.username,
                                    memberInfo.nickname);
                            view.showBetStatus(diceGameId, betPoints, memberName, displayName,
                                    false);
                        }

                        // Returning here keeps the single-bettor case out of the multi-member path
                        // below.
                        return;
                    }

                    // member
                    boolean isSelf = false;
                    // isSelf becomes true if any bettor is the current user, and joinMemberNames
                    // receives that flag when building the joined names.
                    for (MemberInfo info : members) {
                        if (info.username.equals(curUserName)) {
                            isSelf = true;
                        }
                    }
                    String displayNames = ChatDiceGameModel.joinMemberNames(
                            members, isSelf);
                    view.showBetStatus(diceGameId, betPoints, memberName, displayNames, isSelf);
                }
            }

            @Override
            public void onDiceGameEnd(String diceGameId) {

            }
        }, 0);
    }

    /**
     * 骰子游戏详情
     */
    @Override
    public void loadBetInfo(long iRoomId, String dicegameId, long createTime) {
        // 保存要监听的iRoomId
        this.iRoomId = iRoomId;
        ChatDiceGameModel.getDiceGameBetInfo(iRoomId, dicegameId, createTime, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object rawData) {
                GetDiceGameBetInfoResponse response = (GetDiceGameBetInfoResponse)rawData;
                if (errCode != 0) {
                    // -141 is reported as stale data with the response's iDataOverTime, or 0 when
                    // no response came back; all other errors go to showError.
                    if (errCode == -141) {
                        view.showDataOverTime((response != null) ? response.iDataOverTime : 0);
                    } else {
                        view.showError(errCode);
                    }
                } else if (response.ptMemberList != null) {
                    ArrayList<DiceGameMemberInfo> members = new ArrayList<>();
                    ArrayList<DiceGameMemberInfo> winners = new ArrayList<>();
                    StringBuilder builder = new StringBuilder();
                    // This is the dice value passed to showWinners when no member has iWinStatus
                    // 1; with several winners, the last one's dice value is used.
                    int iDice = 20;
                    // 所有玩家
                    String selfUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                    boolean isSelf = false;
                    for (DiceGameMemberInfo info : response.ptMemberList) {
                        members.add(info);
                        // Every member is kept in members. Only those with iWinStatus 1 also go to
                        // winners and, unless they are the current user, into the comma-separated
                        // name string.
                        if (info.iWinStatus == 1) {
                            iDice = ValueUtils.parseInt(info.iDice);
                            winners.add(info);
                            String displayName = ContactLookup.resolveDisplayName(info.pcUserName, info.pcNickName);
                            if (info.pcUserName.equals(selfUserName)) {
                                isSelf = true;
                            }
                            if (!info.pcUserName.equals(selfUserName)) {
                                builder.append(displayName).append(",");
                            }
                        }
                    }
                    String winnerNames = builder.toString();
                    // The trailing comma is cut only when some other user's name was added, e.g.
                    // "Ann,Bob," becomes "Ann,Bob". If the current user was the only winner, the
                    // string stays empty.
                    if (winners.size() > 0 && winnerNames.length() > 0) {
                        builder.replace(builder.length() - 1, builder.length(), "");
                        winnerNames = builder.toString();
                        // Names longer than 12 characters are cut to 12 plus an ellipsis, e.g.
                        // "Alexander,Bert" becomes "Alexander,Be...".
                        if (winnerNames.length() > 12) {
                            winnerNames = winnerNames.substring(0, 12) + "...";
                        }
                    }
                    view.showWinners(members, winners, iDice, response.iWinPoints, winnerNames, isSelf);
                } else {
                    view.showEmpty();
                }
            }
        });
    }
}
