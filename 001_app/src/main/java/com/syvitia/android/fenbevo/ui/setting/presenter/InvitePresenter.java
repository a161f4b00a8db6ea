/*
 * Drives an invite-details screen and reports to an InviteCallback. loadInvites pages through
 * invite stats via InviteManager, and setInvitor submits an invitor code. nextSkip carries the
 * paging offset between calls: a fresh load resets it to zero, and each successful reply sets it
 * to the server's next offset, with hasMore true while that offset is nonzero. Static helpers read
 * account state: the user's own link id, whether any game is bound, and whether a status bit is
 * set on the current account.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.model.InviteUser;
import com.syvitia.android.im.core.response.GetInviteStatsResponse;
import com.syvitia.android.im.core.response.SetInvitorResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.module.account.model.GameInfoBean;
import com.syvitia.im.core.module.invite.InviteManager;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 邀请详情
 */
public final class InvitePresenter extends BaseSettingPresenter {

    /**
     * Offset of the next invite page; a non-load-more call resets it to zero first.
     */
    int nextSkip = 0;
    InviteCallback listener;
    /**
     * Holds the iFlag value from the last successful invite-stats reply that arrived while a
     * listener was set.
     */
    public int flag = 0;

    public InvitePresenter(InviteCallback callback) {
        listener = callback;
    }

    public void loadInvites(final boolean isLoadMore) {
        if (!isLoadMore) {
            nextSkip = 0;
        }

        CoreModuleHolder.getInstance().getInviteManager();
        InviteManager.getInviteStats(nextSkip, new ResultCallback(getApiRecycler()) {

            @Override
            public void onResult(int errCode, Object data) {
                final GetInviteStatsResponse rsp = (GetInviteStatsResponse) data;
                // A null response counts as a failure even with error code zero, and nextSkip
                // keeps its old value.
                if (errCode == 0 && rsp != null) {
                    nextSkip = (int) rsp.iNextSkip;
                    if (listener != null) {
                        flag = (int) rsp.iFlag;
                        // Copies the invitee array into a mutable ArrayList, which the listener
                        // can change without touching the response array.
                        ArrayList<InviteUser> arr = new ArrayList<>(Arrays.asList(rsp.ptInviteeList));
                        listener.onInviteLoaded(errCode, isLoadMore, (int) rsp.iIsOpen, (int) rsp.iInviteeTotalCount, (int) rsp.iPoints, (int) rsp.iIsInvitorSet, rsp.tInvitor, rsp.pcInviteCode,
                                arr,
                                rsp.iNextSkip != 0);
                    }
                } else {
                    if (listener != null) {
                        listener.onInviteError(errCode);
                    }
                }
            }
        });
    }

    /**
     * The typed invitor string and the type are echoed back to the listener in both outcomes, so
     * the screen can match the reply to its request.
     */
    public void setInvitor(final String invitor, final int type) {
        CoreModuleHolder.getInstance().getInviteManager();
        InviteManager.setInvitor(invitor, type, new ResultCallback(getApiRecycler()) {

            @Override
            public void onResult(int errCode, Object data) {
                final SetInvitorResponse rsp = (SetInvitorResponse) data;
                if (errCode == 0 && rsp != null) {
                    if (listener != null) {
                        listener.onSetInvitor(errCode, type, invitor, rsp.tInvitor, (int) rsp.iPoints);
                    }
                } else {
                    if (listener != null) {
                        // On failure the response may be null, so the listener then gets a null
                        // invitor and 0 points.
                        listener.onSetInvitor(errCode, type, invitor, rsp != null ? rsp.tInvitor : null, rsp != null ? (int) rsp.iPoints : 0);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityReady() {

    }

    public interface InviteCallback {
        void onInviteLoaded(int errCode, boolean isLoadMore, int iIsOpen,
                            int iInviteeTotalCount, int iPoints, int iIsInvitorSet,
                            InviteUser tInvitor, String pcInviteCode,
                            ArrayList<InviteUser> ptInviteeList, boolean hasMore);

        void onInviteError(int errCode);

        void onSetInvitor(int errCode, int flag, String ticket, InviteUser invitor, int points);
    }

    /**
     * 邀请信息
     */
    public static String getPcLinkId2() {
        // Returns the current account's link id, which RewardInviteCallback also compares against
        // clipboard codes.
        return CoreModuleHolder.getInstance().getAccountModule().getPcLinkId();
    }

    /**
     * 已绑定游戏
     */
    public static boolean hasBindGames() {
        // Returns true exactly when the bean's bound-game list is non-null and non-empty. A null
        // or empty list is swapped for a fresh empty one, which gives false.
        final GameInfoBean gameInfoBean = CoreModuleHolder.getInstance().getGameInfoModule().buildGameInfoBean();
        List<BindGameInfo> bindgames = gameInfoBean.bindGameInfos;
        if (bindgames == null || bindgames.size() <= 0) {
            bindgames = new ArrayList<>();
        }
        if (bindgames.size() > 0) {
            bindgames.add(null);
        }
        return bindgames != null && bindgames.size() > 0;
    }

    public static boolean isInviteEnabled() {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        // True only when a current account exists and ValueUtils.hasFlag finds the 2048 bit in its
        // status.
        return accountInfo != null && ValueUtils.hasFlag(accountInfo.getStatus(), 2048L);
    }

}
