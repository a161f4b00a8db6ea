/*
 * Presents a dice game's profile for one chat room: it fetches the game profile and member list,
 * places bets, and keeps the cached profile current from live game updates. loadProfile stores the
 * room id, requests the profile and, on success, replaces the cached profile and members before
 * calling showMembers. onDiceGameUpdate only acts on events for that stored room, so loadProfile
 * or resetAndLoad must run first. The bet and getter methods all read the same cached profile.
 * That profile stays null until a load succeeds and is cleared by reset, by resetAndLoad and by a
 * -139 bet error. First-play state lives in MingleConfig under one boolean key.
 */
package com.syvitia.android.fenbevo.ui.chat.extend.dicegame.presenter.impl;

import com.syvitia.android.fenbevo.ui.chat.extend.dicegame.presenter2.DiceGamePresenter;
import com.syvitia.android.im.core.model.DiceGameMemberInfo;
import com.syvitia.android.im.core.response.BetDiceResponse;
import com.syvitia.android.im.core.response.GetDiceGameProfileResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.chat.ChatDiceGameModel;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.chat.DiceGameCallback;
import com.syvitia.im.core.module.chat.model.MemberInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DiceGameProfilePresenter extends PresenterDelegate implements DiceGamePresenter {

    /**
     * Receives every result; set once in the constructor.
     */
    DiceGameProfileView view;

    /**
     * Room whose live updates are handled; written by each loadProfile call.
     */
    long iRoomId;
    /**
     * Last successfully loaded profile, or null before the first load, after reset or
     * resetAndLoad, and after a -139 bet error; the getters fall back to their defaults while it
     * is null.
     */
    GetDiceGameProfileResponse profile;

    /**
     * Member list shown with the profile; refilled from each loaded response and prepended to by
     * same-game updates, so after an update index 0 holds the newest bettor.
     */
    ArrayList<DiceGameMemberInfo> members = new ArrayList<>();

    public DiceGameProfilePresenter(DiceGameProfileView view) {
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
                // Updates for other rooms are dropped entirely; the cached profile's current
                // points and create time are refreshed before any display, so the view calls below
                // see the new values.
                if (roomId == iRoomId) {
                    if (DiceGameProfilePresenter.this.profile != null) {
                        DiceGameProfilePresenter.this.profile.iCurPoints = ValueUtils.parseLong(curPoints);
                        DiceGameProfilePresenter.this.profile.iCreateTime = createTime;
                    }

                    List<MemberInfo> members = CoreModuleHolder.getInstance().getDiceGameModel().parseMemberList(
                            memberKey);
                    // A null or empty member list ends handling here, so the member merge further
                    // down is skipped too.
                    if (members == null || members.size() == 0) {
                        return;
                    }
                    String curUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();

                    // A single bettor is shown as the current user's own bet when the names match,
                    // otherwise with the contact's resolved display name and isSelf false.
                    if (members.size() == 1) {
                        MemberInfo memberInfo = members.get(0);
                        if (curUserName.equals(memberInfo.username)) {
                            view.showProfile(DiceGameProfilePresenter.this.profile, diceGameId, betPoints, memberName);
                        } else {
                            String displayName = ContactLookup.resolveDisplayName(
                                    memberInfo.username,
                                    memberInfo.nickname);
                            view.showProfileWithResult(DiceGameProfilePresenter.this.profile, diceGameId, betPoints, memberName, displayName, false);
                        }
                    } else {
                        // member
                        boolean isSelf = false;
                        // With several bettors, isSelf becomes true if any of them is the current
                        // user, and joinMemberNames receives that flag when building the combined
                        // names.
                        for (MemberInfo info : members) {
                            if (info.username.equals(curUserName)) {
                                isSelf = true;
                            }
                        }
                        String displayNames = ChatDiceGameModel.joinMemberNames(
                                members, isSelf);
                        view.showProfileWithResult(DiceGameProfilePresenter.this.profile, diceGameId, betPoints, memberName, displayNames, isSelf);
                    }
                    // Here profile is the event's member info, not the cached field; without it no
                    // member merge or reload happens.
                    if (profile != null) {
                        // 同一盘次直接更新本地数据，否则重新加载
                        String strCreateTime = String.valueOf(createTime);
                        long curPoint = ValueUtils.parseLong(curPoints);
                        long needPoint = DiceGameProfilePresenter.this.profile != null
                                ? DiceGameProfilePresenter.this.profile.iNeedPoint : 0;
                        // Counts the new bettor before it is added, e.g. three cached members give
                        // a count of 4, matching the list size after the add below.
                        long memberCount = DiceGameProfilePresenter.this.members.size() + 1;
                        if (roomId == iRoomId) {
                            // Same game id as the cached profile: patch it in place, zero the
                            // remaining play time and show the new member first. Any other game
                            // id, or no cached profile, triggers a full reload of that game using
                            // the event's create time.
                            if (DiceGameProfilePresenter.this.profile != null && diceGameId.equals(DiceGameProfilePresenter.this.profile.llDiceGameId)) {
                                DiceGameProfilePresenter.this.profile.iNeedPoint = needPoint;
                                DiceGameProfilePresenter.this.profile.iCurPoints = curPoint;
                                DiceGameProfilePresenter.this.profile.iLeftPlayTime = 0;
                                DiceGameProfilePresenter.this.profile.iMemberCount = memberCount;
                                DiceGameProfilePresenter.this.members.add(0, profile);
                                view.showMembers(DiceGameProfilePresenter.this.profile, DiceGameProfilePresenter.this.members);
                            } else {
                                DiceGameProfilePresenter.this.loadProfile(roomId, diceGameId, ValueUtils.parseLong(strCreateTime));
                            }
                        }
                    }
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
    public void loadProfile(long iRoomId, String dicegameId, long createTime) {
        // Stored before the request, so live updates for this room are accepted even while the
        // load is still running.
        this.iRoomId = iRoomId;
        // dicegameId takes precedence, so a cached profile's game id is used only when dicegameId
        // is null.
        String gameId = null;
        if (dicegameId == null && profile != null) {
            gameId = profile.llDiceGameId;
        } else {
            gameId = dicegameId;
        }
        ChatDiceGameModel.getDiceGameProfile(iRoomId, gameId, createTime, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object rawData) {
                GetDiceGameProfileResponse response = (GetDiceGameProfileResponse)rawData;
                // On error the cached profile and members are left unchanged.
                if (errCode != 0) {
                    view.showError(errCode);
                } else {
                    profile = response;
                    // The member list is replaced rather than merged, and a null ptMemberList
                    // leaves it empty.
                    members.clear();
                    if (response.ptMemberList != null) {
                        members.addAll(Arrays.asList(response.ptMemberList));
                    }
                    view.showMembers(profile, members);
                }
            }
        });
    }

    /**
     * 重新加载
     */
    @Override
    public void resetAndLoad(long iRoomId) {
        // Clearing the profile first means loadProfile gets a null game id with no cached
        // fallback, so the request goes out with no game id and create time 0.
        profile = null;
        members.clear();
        loadProfile(iRoomId, null, 0);
    }

    /**
     * 刷新
     */
    @Override
    public void reloadProfile(long iRoomId) {
        // Does nothing until a profile has loaded; otherwise requests the same game again with
        // create time 0.
        if (profile != null) {
            loadProfile(iRoomId, profile.llDiceGameId, 0);
        }
    }

    /**
     * 盘次刷新
     */
    @Override
    public void reset() {
        profile = null;
        members.clear();
    }

    /**
     * 当前积分
     *
     * @param defValue 默认值
     */
    @Override
    public int getCurPointsOr(int defValue) {
        // Returns defValue while no profile is cached; otherwise iCurPoints is converted through
        // ValueUtils.parseInt.
        return profile != null ? (ValueUtils.parseInt(profile.iCurPoints)) : defValue;
    }

    /**
     * 摇筛子信息
     */
    @Override
    public String getDiceGameIdOr(String defValue) {
        return profile != null ? (profile.llDiceGameId) : defValue;
    }

    /**
     * 摇筛子信息
     */
    @Override
    public long getCreateTimeOr(long defValue) {
        // A create time of 0 counts as unset, so a cached profile with iCreateTime 0 still yields
        // defValue.
        return profile != null && profile.iCreateTime != 0 ? (profile.iCreateTime) : defValue;
    }

    /**
     * 是否首次进入
     */
    @Override
    public boolean isFirstPlay() {
        // Defaults to true when the key has never been written, so only markFirstPlayDone turns it
        // off.
        return MingleConfig.getInstance().getBoolean("DICEGAME_FIRST_PLAY", true);
    }

    /**
     * 标记首次进入结束
     */
    @Override
    public void markFirstPlayDone(boolean isFirstPlay) {
        MingleConfig mingleConfig = MingleConfig.getInstance();
        // Stores false whatever the isFirstPlay argument is, then calls apply().
        mingleConfig.putBoolean2("DICEGAME_FIRST_PLAY", false);
        mingleConfig.apply();
    }


    /**
     * 最小下注
     */
    @Override
    public boolean canAffordBet() {
        // Compares available points against needed points. For example, 100 available and 100
        // needed passes, while 99 does not; the result is false when no profile is cached.
        return profile != null && profile.iAvailablePoints >= profile.iNeedPoint;
    }


    /**
     * 下注
     */
    @Override
    public void placeBet(long iBetPoints) {
        // Without a loaded profile there is no game id to bet on, so the view gets error code
        // -65535 and no request is sent.
        if (profile == null) {
            view.showBetError(-65535);
            return;
        }
        ChatDiceGameModel.betDice(profile.llDiceGameId, iBetPoints, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object rawData) {
                BetDiceResponse insReg = (BetDiceResponse)rawData;
                if (errCode != 0) {
                    // Three codes get their own view callbacks. -139 also drops the cached
                    // profile, so the getters return defaults and canAffordBet is false until a
                    // reload.
                    if (-139 == errCode) {
                        profile = null;
                        view.onGameExpired();
                    } else if (-140 == errCode) {
                        view.onBetLimitReached();
                    } else if (-144 == errCode) {
                        view.onPointsInsufficient();
                    } else {
                        view.showBetError(errCode);
                    }
                } else {
                    // The profile may have been cleared while the request ran, hence the check.
                    // The game id returned by the bet replaces the cached one, so later bets and
                    // reloads use it.
                    if (profile != null) {
                        profile.llDiceGameId = insReg.llDiceGameId;
                    }
                    view.onBetSuccess(insReg);
                }
            }
        });
    }
}
