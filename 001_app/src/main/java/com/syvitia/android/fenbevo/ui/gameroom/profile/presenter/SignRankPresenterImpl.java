/*
 * Loads a union room's sign-in records and its sign-in score ranking page by page and passes both
 * to a view. onRoomState resets the two paging offsets according to its flags and asks the union
 * module to sync. Its callback then advances the offsets, converts records and scores into display
 * objects and reports them with has-more flags. Scores are resolved through the game room member
 * lookup when isGroupMember is true, otherwise through the union member lookup.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.gameroom.profile.contract.GameRoomUnionSignContract;
import com.syvitia.android.fenbevo.ui.union.profile.UnionScoreInfo;
import com.syvitia.android.fenbevo.ui.union.profile.UnionSignInfo;
import com.syvitia.android.im.core.model.SignInRecord;
import com.syvitia.android.im.core.model.SignScore;
import com.syvitia.android.im.core.response.SyncGroupSignInRecordResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.ArrayList;

public final class SignRankPresenterImpl extends PresenterDelegate implements GameRoomUnionSignContract {

    /**
     * May be null; every call into it from the callback is null-checked first.
     */
    GameRoomUnionSignView view;
    /**
     * Replaced with new instances on each successful non-null response, never appended to, so each
     * delivery holds only that page.
     */
    ArrayList<UnionSignInfo> signInList;
    ArrayList<UnionScoreInfo> scoreList;

    /**
     * Offsets kept between calls and sent with the next sync; they move forward only from response
     * values and go back to 0 in onRoomState.
     */
    int signRecordSkip = 0;
    int scoreSkip = 0;

    public SignRankPresenterImpl(GameRoomUnionSignView view) {
        this.view = view;
    }

    @Override
    public final void onRoomState(long iUnionRoomId, String pcGroupId, long iOnlineMemberCount,
                            final long iOfflineMemberCount, boolean iUnionReadOnly,
                            boolean isRefresh, boolean isMore, boolean isGroupMember) {

        // A room id of 0 or below sends no request, and the view gets no callback.
        if (iUnionRoomId > 0) {
            // A false isRefresh restarts record paging and a false isMore restarts score paging,
            // so one list can continue while the other starts over.
            if (!isRefresh) {
                signRecordSkip = 0;
            }
            if (!isMore) {
                scoreSkip = 0;
            }
            CoreModuleHolder.getInstance().getUnionModule().syncSignInRecord(iUnionRoomId, pcGroupId, iOnlineMemberCount,
                    iOfflineMemberCount, signRecordSkip, scoreSkip, new ResultCallback(getApiRecycler()) {

                        @Override
                        public final void onResult(int code, Object data) {
                            final SyncGroupSignInRecordResponse respon = (SyncGroupSignInRecordResponse) data;

                            // A non-zero code only reports that code; a zero code with a null
                            // response reports nothing at all.
                            if (code != 0) {
                                if (view != null) {
                                    view.onSignCountLoaded(code);
                                }
                            } else {
                                if (respon != null) {
                                    signInList = new ArrayList<>();
                                    scoreList = new ArrayList<>();
                                    boolean isScoreMore = false;
                                    boolean isRecordMore = false;
                                    // With scoreSkip 0, iSignScoreNextSkip 20 and
                                    // iOfflineMemberCount 2, isScoreMore becomes true and
                                    // scoreSkip becomes 20, which the next call keeps if isMore is
                                    // true. The cast narrows the long to int.
                                    if (respon.iSignScoreNextSkip > scoreSkip && (iOfflineMemberCount == 2 || iOfflineMemberCount == 3)) {
                                        isScoreMore = true;
                                        scoreSkip = (int) respon.iSignScoreNextSkip;
                                    }
                                    // The record offset advances only when iOfflineMemberCount is
                                    // 1, so at most one has-more flag is true per response.
                                    if (respon.iSignRecordNextSkip > signRecordSkip && iOfflineMemberCount == 1) {
                                        isRecordMore = true;
                                        signRecordSkip = (int) respon.iSignRecordNextSkip;
                                    }

                                    if (respon.ptSignInList != null) {
                                        for (SignInRecord signInRecord : respon.ptSignInList) {
                                            signInList.add(new UnionSignInfo(signInRecord));
                                        }
                                    }
                                    if (respon.ptScoreList != null) {
                                        // Both builders return null for an empty score array, so
                                        // in that case the view receives a null scoreList rather
                                        // than an empty one.
                                        if (isGroupMember) {
                                            scoreList = buildScoreInfos(iUnionRoomId, respon.ptScoreList);
                                        } else {
                                            scoreList = buildUnionScoreInfos(iUnionRoomId, respon.ptScoreList);
                                        }
                                    }

                                    if (view != null) {
                                        // The skips passed here are the already advanced offsets
                                        // for the next page.
                                        view.onSignDataLoaded(code, signInList, scoreList, respon.iMaxSignScoreCount,
                                                iOfflineMemberCount, isRecordMore, isScoreMore, respon.iMySignInScore,
                                                respon.iTodaySignCount, scoreSkip, signRecordSkip);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Prefers the display name over the nickname. Returns null for room id 0 or a null or empty
     * array. Scores with no cached member are dropped, so the result can be shorter than the input
     * while keeping its order.
     */
    public static ArrayList<UnionScoreInfo> buildScoreInfos(final long iUnionRoomId, SignScore[] allScoreInfo) {
        ArrayList<UnionScoreInfo> scoreList = null;
        if (iUnionRoomId != 0 && allScoreInfo != null && allScoreInfo.length > 0) {
            final int length = allScoreInfo.length;
            scoreList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                SignScore aScoreInfo = allScoreInfo[i];
                GameRoomMemberInfo memberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(iUnionRoomId, aScoreInfo.pcUserName);
                String name, headUrl, groupHeadUrl;
                if (memberInfo != null) {
                    if (!TextUtils.isEmpty(memberInfo.getTDisplayName())) {
                        name = memberInfo.getTDisplayName();
                    } else {
                        name = memberInfo.getTNickName();
                    }
                    headUrl = memberInfo.getPcSmallHeadImgUrl();
                    groupHeadUrl = memberInfo.getPcGroupSmallHeadImgUrl();
                    scoreList.add(new UnionScoreInfo(aScoreInfo, name, headUrl, groupHeadUrl));
                }
            }
        }
        return scoreList;
    }

    /**
     * Same as buildScoreInfos, but takes the member from the union module and the small head image
     * from its user info; null return and dropping rules are the same.
     */
    public static ArrayList<UnionScoreInfo> buildUnionScoreInfos(final long iUnionRoomId, SignScore[] allScoreInfo) {
        ArrayList<UnionScoreInfo> scoreList = null;
        if (iUnionRoomId != 0 && allScoreInfo != null && allScoreInfo.length > 0) {
            final int length = allScoreInfo.length;
            scoreList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                SignScore aScoreInfo = allScoreInfo[i];
                UnionMemberInfo memberInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(iUnionRoomId, aScoreInfo.pcUserName);
                String name, headUrl, groupHeadUrl;
                if (memberInfo != null) {
                    if (!TextUtils.isEmpty(memberInfo.getTDisplayName())) {
                        name = memberInfo.getTDisplayName();
                    } else {
                        name = memberInfo.getNickName();
                    }
                    headUrl = memberInfo.getUserInfo().getPcSmallHeadImgUrl();
                    groupHeadUrl = memberInfo.getPcGroupSmallHeadImgUrl();
                    scoreList.add(new UnionScoreInfo(aScoreInfo, name, headUrl, groupHeadUrl));
                }
            }
        }
        return scoreList;
    }

}
