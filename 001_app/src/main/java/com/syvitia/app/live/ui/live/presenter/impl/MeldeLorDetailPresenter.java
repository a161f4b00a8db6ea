/*
 * Loads the member list of a MeldeLor by id and flags the member with the most coins as best once
 * every share has been received. onMeldeLorCount requests the list through LiveCore and runs
 * markBestMembers on it. It then appends a null entry and hands the members, then the info, to the
 * callback.
 */
package com.syvitia.app.live.ui.live.presenter.impl;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.live.presenter.MeldeLorView;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.bean.respones.MeldeLorMemberRespones;
import com.syvitia.livecore.model.MeldeLorMember;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class MeldeLorDetailPresenter extends PresenterDelegate implements MeldeLorView {

    MeldeLorCallback view;

    public MeldeLorDetailPresenter(MeldeLorCallback view) {
        this.view = view;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
    }

    @Override
    public void onMeldeLorCount(int meldeLorId) {
        LogUtils.debug("MeldelorDetailPresenter", "MeldelorDetailPresenter openMeldeLor");
        LiveCore.getInstance().getMeldeLorList(meldeLorId, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public void onResult(int iCode, String strMsg, Object response) {
                MeldeLorMemberRespones meldeLorMemberRespones = (MeldeLorMemberRespones) response;
                LogUtils.debug("MeldelorDetailPresenter", "MeldelorDetailPresenter getMeldeLorMemberList:" + "icode:" + iCode);
                // A failed call, a missing view, or a missing response or info delivers nothing,
                // and no error is shown.
                if (iCode == 0 && view != null && meldeLorMemberRespones != null && meldeLorMemberRespones.info != null) {
                    List<MeldeLorMember> members = markBestMembers(meldeLorMemberRespones.list,
                            meldeLorMemberRespones.info.nums == meldeLorMemberRespones.info.receivenum);

                    // A null element becomes the last entry, so consumers of onMeldeLorMembers
                    // must handle it. A null list from the response is safe here because
                    // markBestMembers returned a new list.
                    members.add(null);
                    view.onMeldeLorMembers(members);
                    view.onMeldeLorDetail(meldeLorMemberRespones.info);
                }
            }
        });
    }

    /**
     * 根据领取到的礼物金币数量确定最佳手气，多人并列时不标记
     *
     * @param members  礼包领取的人员列表
     * @param hasAllReceived 是否所有人都领取了红包
     * @return 标示了最佳手气后的列表
     */
    public static List<MeldeLorMember> markBestMembers(List<MeldeLorMember> members, boolean hasAllReceived) {
        // A null or empty input yields a new empty list; otherwise the members are flagged in
        // place and the same list is returned.
        if (members != null && members.size() > 0) {
            if (hasAllReceived) {
                // Starts at 0, so when every member has 0 coins all of them match. A single member
                // is then marked; several are not.
                int maxCoins = 0;
                for (MeldeLorMember member : members) {
                    maxCoins = member.coins > maxCoins ? member.coins : maxCoins;
                }

                // Example: coins 5, 9, 3 mark only the 9. Coins 5, 9, 9 mark both nines, and the
                // tie check below then clears them.
                int bestHandsCount = 0;

                for (MeldeLorMember member : members) {
                    if (member.coins == maxCoins) {
                        member.isBest = true;
                        bestHandsCount++;
                    }
                }

                // 多人并列最多时不标记最佳手气
                if (bestHandsCount > 1) {
                    for (MeldeLorMember member : members) {
                        member.isBest = false;
                    }
                }
            } else {
                // 未领完时不标记最佳手气
                for (MeldeLorMember member : members) {
                    member.isBest = false;
                }
            }
        } else {
            members = new ArrayList<>();
        }
        return members;
    }
}
