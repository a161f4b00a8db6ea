/*
 * Drives a union profile screen: it fetches union data through the core union, activity and points
 * modules, caches what it needs and pushes the results into the View2 it was built with. loadUnion
 * stores the union id and the current user name that many getters and actions read, so it has to
 * run before them. The module listeners registered in onActivityReady call loadUnion again when
 * the union, its group or a login notification changes. Network actions hand a ResultCallback
 * bound to getApiRecycler() to a module or to ApiManager, and they report the outcome to the view
 * from onResult. Unread activity counting runs as a bolts background task guarded by one
 * CancellationTokenSource, which onDestroy cancels.
 */
package com.syvitia.android.fenbevo.ui.union.profile.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import bolts.CancellationTokenSource;
import bolts.Task;

import com.syvitia.android.fenbevo.ui.union.profile.presenter.UnionProfilePresenter;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.CloseChatRoomRequest;
import com.syvitia.android.im.core.request.QuitChatRoomRequest;
import com.syvitia.android.im.core.response.GetGroupActivityListResponse;
import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.android.im.core.response.SyncGroupSignInRecordResponse;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionSignRecordInfo;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.union.CloseChatRoomCallback;
import com.syvitia.im.core.module.union.QuitChatRoomCallback;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public final class UnionProfilePresenterImpl extends PresenterDelegate implements UnionProfilePresenter {
    private final String dateFormat = "yyyy-MM-dd";
    boolean announcementPending;
    private boolean gameNameChanged;
    private boolean hasLoaded = false;
    /**
     * User name captured in loadUnion; getUserFlag and getGroupNickName look up the member record
     * with it, so they pass null until loadUnion has found an account.
     */
    private String mUserName;
    private boolean introduceChanged = false;
    /**
     * The union that most actions and lookups here target; loadUnion sets it, and the module
     * listeners compare event ids against it.
     */
    long unionId;
    private boolean pendingFlag = false;
    private boolean refreshPending = false;

    boolean quitSucceeded = false;
    boolean closeSucceeded = false;
    /**
     * Token source of the single unread-count task that may be running; each loadActivityPage
     * replaces it and onDestroy cancels it.
     */
    private CancellationTokenSource cancellationSource;
    /**
     * Turns true only when onUnionFlagsUpdated reports this union, so a false from isSignedToday
     * means something only after that.
     */
    boolean signStateKnown;
    boolean signedToday;
    /**
     * Last total activity count from the server, kept so refreshActivities can report it without a
     * new response.
     */
    int totalActivityCount;
    UnionProfilePresenter.View2 view;
    /**
     * Last UnionInfo from a successful loadUnion fetch; the URL getters and isOpenJoin read this
     * field rather than the module cache, so they return null or false until it arrives.
     */
    UnionInfo unionInfo;
    long unionCreateTime = 0;
    /**
     * Cached details used for unread counting; loadActivityPage builds them on the background
     * thread.
     */
    List<ActivitiesDetail> activitiesDetails;

    public UnionProfilePresenterImpl(UnionProfilePresenter.View2 view) {
        super();
        this.view = view;
        this.mUnbindJniOnPause = false;
    }

    private static AccountInfo getCurrentAccountInfo() {
        return CoreModuleHolder.getInstance().getAccountInfo();
    }

    @Override
    public final boolean updateGameName(String gameName) {
        // Proceeds only when isReadyToUse(true) holds and the name differs from the cached one;
        // null always counts as different. Example: with a cached name "Chess", the argument
        // "Chess" returns false and sends nothing, while "Go" sends updateGameInfo and returns
        // true. A true return means only that the request was sent.
        if (isReadyToUse(true) && (gameName == null || !gameName.equals(getGameName()))) {
            gameNameChanged = true;
            CoreModuleHolder.getInstance().getUnionModule().updateGameInfo(unionId, gameName, "", "", "");
            return true;
        }
        return false;
    }

    @Override
    public final boolean updateAnnouncement(String announcement) {
        if (isReadyToUse(true)) {
            // The addNotice result goes to onIntroduceUpdated together with the current
            // introduction read back from the module cache, not with the announcement text.
            CoreModuleHolder.getInstance().getUnionModule().addNotice(unionId, true, announcement, new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int ret, Object data) {
                    announcementPending = false;
                    view.onIntroduceUpdated(ret, getIntroduce());
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public final boolean updateIntroduce(String newIntroduce) {
        // Follows the same changed-value rule as updateGameName: unchanged text returns false and
        // sends nothing, while null is always sent.
        if (isReadyToUse(true) && (newIntroduce == null || !newIntroduce.equals(getIntroduce()))) {
            CoreModuleHolder.getInstance().getUnionModule().setUnionIntro(unionId, newIntroduce);
            introduceChanged = true;
            return true;
        }
        return false;
    }

    @Override
    public final boolean isMemberFlagSet() {
        // Tests the bit with value 2 of the member flag. Example: flag 6 (binary 110) gives true
        // and flag 5 (binary 101) gives false; no member record gives flag 0, so false.
        return (getUserFlag() & 2) != 0;
    }

    @Override
    public final boolean isRoomEnabled() {
        CoreModuleHolder.getInstance().getUnionModule();
        // Existence is checked through the static UnionModule.isUnionExist for the current
        // unionId.
        return UnionModule.isUnionExist(unionId);
    }

    @Override
    public final boolean updateUnionName(String newName) {
        // Follows the same changed-value rule as updateGameName, compared against getUnionName,
        // the cached chat room name.
        if (isReadyToUse(true) && (newName == null || !newName.equals(getUnionName()))) {
            CoreModuleHolder.getInstance().getUnionModule().setUnionName(unionId, newName);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean quitUnion() {
        if (isReadyToUse(true)) {
            // Reset before sending, so a success left over from an earlier quit is not seen while
            // this request is pending.
            quitSucceeded = false;
            UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
            // The id and account name are read now, so the request uses their values at call time.
            long chatRoomId = this.unionId;
            String accountName = getAccountName();
            ResultCallback callback = new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int ret, Object data) {
                    // The response data is the room id. Chat and session are removed only for
                    // positive ids of a successful quit.
                    Long roomId = (Long) data;
                    quitSucceeded = ret == 0;
                    if (ret == 0 && roomId != null && roomId > 0) {
                        CoreModuleHolder.getInstance().getChatModule().clearChatHistory(ChatIdUtil.buildChatRoomId(roomId));
                        CoreModuleHolder.getInstance().getRecentMsgModule().deleteRecentMsg(
                                ChatIdUtil.buildChatRoomId(roomId));
                    }
                    if (view != null) {
                        view.onQuitResult(ret, roomId);
                    }

                    // 取消该公会的通知
                    int mNoticeId = (int) ChatIdUtil.parseRoomId(String.valueOf(unionId));

                    NotificationManager mNotificationManager = (NotificationManager) UnionProfilePresenterImpl.this.getAppContext().
                            getSystemService(Context.NOTIFICATION_SERVICE);
                    if (mNotificationManager != null) {
                        mNotificationManager.cancel(mNoticeId);
                    }
                }
            };
            QuitChatRoomRequest request = new QuitChatRoomRequest();
            request.tQuitChatRoom.iChatRoomId = chatRoomId;
            request.tQuitChatRoom.tUserName.pcBuff = accountName;
            ApiManager.getInstance().sendRequest(NetCmd.MM_QuitChatRoom, request, new QuitChatRoomCallback(unionModule, callback));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean isOpenJoin() {
        // Joining counts as open only when the verify flag is 0; before loadUnion succeeds,
        // unionInfo is null and the result is false.
        return (null != unionInfo) && (unionInfo.getIVerifyFlag() == 0);
    }

    @Override
    public final boolean closeUnion(String pwd) {
        if (isReadyToUse(true)) {
            // Reset before sending for the same reason as in quitUnion.
            closeSucceeded = false;
            UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
            long chatRoomId = this.unionId;
            ResultCallback callback = new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int ret, Object data) {
                    // Mirrors the quitUnion cleanup: chat history and the recent entry are cleared
                    // only for ret 0 and a positive room id, but no notification is cancelled
                    // here.
                    Long roomId = (Long) data;
                    closeSucceeded = ret == 0;
                    if (ret == 0 && roomId != null && roomId > 0) {
                        CoreModuleHolder.getInstance().getChatModule().clearChatHistory(ChatIdUtil.buildChatRoomId(roomId));
                        CoreModuleHolder.getInstance().getRecentMsgModule().deleteRecentMsg(
                                ChatIdUtil.buildChatRoomId(roomId));
                    }

                    if (view != null) {
                        view.onCloseResult(ret, roomId);
                    }
                }
            };
            CloseChatRoomRequest request = new CloseChatRoomRequest();
            request.iChatRoomId = chatRoomId;
            request.tPwd = new SKBuiltinString_t();
            // The request carries the value of LoginManager2.toHashedLowerCase(pwd) rather than
            // pwd itself.
            request.tPwd.pcBuff = LoginManager2.toHashedLowerCase(pwd);
            ApiManager.getInstance().sendRequest(NetCmd.MM_CloseChatRoom, request, new CloseChatRoomCallback(unionModule, callback));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final String getIntroduce() {
        UnionInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId);
        // Returns an empty string rather than null when the union is not cached, so
        // updateIntroduce treats an empty new introduction as unchanged in that case.
        return info != null ? info.getPcIntroduce() : "";
    }

    @Override
    public final void loadUnion(long unionId) {
        // Stored before the account check, so even a failed load changes the union that later
        // getters target.
        this.unionId = unionId;
        AccountInfo accountInfo = getCurrentAccountInfo();
        if (accountInfo == null) {
            view.onLoadFailed();
            return;
        }
        mUserName = accountInfo.getUserName();
        // A final copy, so the callback looks up the member by the name current at call time.
        final String userName = mUserName;
        CoreModuleHolder.getInstance().getUnionModule().fetchUnionInfo(unionId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int ret, Object data) {
                UnionInfo unionInfo = (UnionInfo) data;
                if (ret == 0 && unionInfo != null) {
                    UnionProfilePresenterImpl.this.unionInfo = unionInfo;
                    LogUtils.info("UnionHomePresenter", "loadUnionInfo --UnionInfo: " + unionInfo.toString());
                    if (view != null && unionInfo != null) {
                        // Server time in seconds; it is converted below.
                        unionCreateTime = unionInfo.getICreateTime();
                        // 设置徽章markview
                        List<MedalInfo> medalInfolist = CoreModuleHolder.getInstance().getUnionModule().getMedalList(UnionProfilePresenterImpl.this.unionId);
                        if (medalInfolist != null) {
                            view.onMedalsLoaded(medalInfolist);
                        }
                        view.setUnionInfoText(UnionUrlHelper.getUnionSmallBgUrl(unionInfo), UnionUrlHelper.getUnionBigBgUrl(unionInfo));
                        view.setBadgeInfo(UnionUrlHelper.getUnionSmallHeadUrl(unionInfo), UnionUrlHelper.getUnionBigHeadUrl(unionInfo));
                        view.setUnionId(unionInfo.getUnionId().toString());
                        view.onSelfMemberLoaded(CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(unionId, userName));
                        // The seconds are multiplied by 1000, and the two raw-offset terms cancel,
                        // so 1,600,000,000 becomes 1,600,000,000,000 ms before it is formatted
                        // with the pattern yyyy-MM-dd.
                        view.setCreateTime(DateFormats.formatMillisPattern(
                                unionCreateTime * 1000 - TimeZone.getDefault().getRawOffset() + TimeZone.getDefault().getRawOffset(), dateFormat));
                        // Members come from getMemberList, which turns an empty sorted list into
                        // null.
                        view.onUnionDataLoaded(unionId, UnionProfilePresenterImpl.this.unionInfo, getMemberList());
                        view.setIntroduceText(unionInfo.getPcIntroduce());
                        view.setChatRoomName(unionInfo.getPcChatRoomName());
                        view.setGameInfo(unionInfo.getPcGameName(), UnionUrlHelper.getTGameSmallHeadUrl(unionInfo), unionInfo.getIParentRoomId());
                        view.onJoinStateChanged(isRoomEnabled(), unionInfo.getIParentRoomId());
                    }
                } else {
                    // Any nonzero ret, or a success without data, shows the mapped error message
                    // and fails the load.
                    ToastUtil.showText(ErrorMessages.getErrorMessage(ret));
                    view.onLoadFailed();
                }
            }
        });
    }

    @Override
    public final String getBindEmail() {
        AccountInfo accountInfo = getCurrentAccountInfo();
        return accountInfo != null ? accountInfo.getBindEmail() : null;
    }

    @Override
    public final void loadMemberCount(long unionId) {
        // The count arrives in data as a Long. With ret 0, a null count is shown as 0; a nonzero
        // ret leaves the view untouched.
        CoreModuleHolder.getInstance().getUnionModule().searchGiftBags("0", unionId, 0, false, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int ret, Object data) {
                Long countevery = (Long) data;
                if (ret == 0 && view != null) {
                    if (countevery != null) {
                        view.onMemberCountLoaded(countevery.intValue());
                    } else {
                        view.onMemberCountLoaded(0);
                    }
                }
            }
        });
    }

    @Override
    public final long getMemberCount(long unionId) {
        return CoreModuleHolder.getInstance().getUnionModule().countGiftBags(unionId);
    }

    @Override
    public final long getMemberLimit(long unionId) {
        return CoreModuleHolder.getInstance().getUnionModule().countUnreadGiftBags(unionId);
    }

    @Override
    public final String stripGroupTags(String rawName) {
        // Removes every occurrence of both suffixes, so "team@chatroom" becomes "team"; a null
        // argument throws NullPointerException.
        String name = rawName.replace("@group", "");
        name = name.replace("@chatroom", "");
        return name;
    }

    @Override
    public final String getAccountName() {
        AccountInfo accountInfo = getCurrentAccountInfo();
        return accountInfo != null ? accountInfo.getUserName() : null;
    }

    @Override
    public final void onActivityReady() {
        // Union module listener; each handler checks the event against the current unionId field.
        super.registerModule(CoreModuleHolder.getInstance().getUnionModule(), new UnionCallbackAdapter() {
            @Override
            public final void onUnionListLoaded(List<UnionInfo> list) {
                if (null != list && list.size() >= 0) {
                    // Each listed union whose id matches the current one triggers a reload and
                    // tells the view the union was removed.
                    for (UnionInfo info : list) {
                        if (null != info && info.getUnionId() == unionId) {
                            loadUnion(info.getUnionId());
                            if (view != null) {
                                view.onUnionRemoved();
                            }
                        }
                    }
                }
            }

            @Override
            public final void onUnionUpdated(int ret, long unionId, long flag) {
                if (ret == 0) {
                    // A successful update reloads the current union whichever id the event names;
                    // a failure only forwards ret.
                    loadUnion(UnionProfilePresenterImpl.this.unionId);
                } else {
                    if (view != null) {
                        view.onLoadError(ret);
                    }
                }
            }

            @Override
            public final void onMemberListLoaded(ArrayList<UnionMemberInfo> members) {
                // Refreshes the view at most once per batch, when any member belongs to the
                // current union.
                for (UnionMemberInfo info : members) {
                    if (info.getUnionId() == unionId) {
                        view.onUnionDataLoaded(unionId, unionInfo, getMemberList());
                        break;
                    }
                }
            }

            @Override
            public final void onUnionFlagsUpdated(ArrayList<Long> unionIds, List<Boolean> flags) {
                if (unionIds == null) {
                    return;
                }
                // unionIds and flags are paired by index, so flags must be at least as long as
                // unionIds. Null ids are skipped and only the first match counts. Example: ids [7,
                // 9] with flags [false, true] and unionId 9 set signedToday to true.
                for (int i = 0, count = unionIds.size(); i < count; i++) {
                    Long unionId = unionIds.get(i);
                    if (unionId == null) {
                        continue;
                    }
                    if (unionId.equals(UnionProfilePresenterImpl.this.unionId)) {
                        signStateKnown = true;
                        signedToday = flags.get(i);
                        if (view != null) {
                            view.onSignStateLoaded(signedToday);
                        }
                        break;
                    }
                }
            }
        }, 0);

        // Any contact group change reloads the current union.
        super.registerModule(CoreModuleHolder.getInstance().getContactModule(), new GroupCallbackAdapter() {
            @Override
            public final void onGroupChanged() {
                loadUnion(UnionProfilePresenterImpl.this.unionId);
            }
        }, 0);

        super.registerModule(CoreModuleHolder.getInstance().getLoginManager(), new NotifyCallbackAdapter() {
            @Override
            public final void onNotify(int roomId, String roomName) {
                super.onNotify(roomId, roomName);
                // Only notification code 101 reloads the union and reports its removal; other
                // codes reach only the adapter's default handling.
                if (roomId == 101) {
                    loadUnion(UnionProfilePresenterImpl.this.unionId);
                    view.onUnionRemoved();
                }
            }
        }, 0);
    }

    @Override
    public final boolean verifyMember(long unionId, String desc) {
        CoreModuleHolder.getInstance().getUnionModule();
        // Sent for the unionId field with the current account name. The view hears back only when
        // a response object came back, and the method returns true whatever the outcome.
        UnionModule.verifyMember(this.unionId, getAccountName(), desc,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public final void onResult(int ret, Object data) {
                        VerifyChatRoomMemberResponse response = (VerifyChatRoomMemberResponse) data;
                        if (response != null) {
                            view.onVerifyMemberResult(ret, response);
                        }
                    }
                });
        return true;
    }

    @Override
    public final void loadActivities(long unionId) {
        CoreModuleHolder.getInstance().getActivityModule().getGroupActivityList("0", unionId, 0L, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int ret, Object data) {
                GetGroupActivityListResponse response = (GetGroupActivityListResponse) data;
                // A successful reply first reports the total with 0 unread; loadActivityPage then
                // recounts unread in the background and reports again.
                if (ret == 0 && response != null && response.iTotalCount >= 0) {
                    if (view != null) {
                        view.onActivityCountLoaded((int) response.iTotalCount, 0);
                        loadActivityPage(unionId, response);
                    }
                } else if (ret != 0) {
                    String content = ErrorMessages.getErrorMessage(ret);
                    if (!TextUtils.isEmpty(content)) {
                        ToastUtil.showText(content);
                    }
                }
            }
        });
    }

    @Override
    public final void refreshActivities(String langName) {
        // Passes no response, so the cached activitiesDetails and totalActivityCount are reused.
        loadActivityPage(unionId, null);
    }

    final void loadActivityPage(final long unionId, GetGroupActivityListResponse response) {
        // Cancelling the earlier token leaves only the newest count task active.
        if (null != cancellationSource) {
            cancellationSource.cancel();
        }
        cancellationSource = new CancellationTokenSource();

        if (response != null) {
            totalActivityCount = (int) response.iTotalCount;
        }
        // Task.callInBackground runs the task on the bolts background executor under the new
        // token.
        Task.callInBackground(new ResultTask(response) {

            @Override
            protected final void onPostResult(Object result) {
                Integer unreadCount = (Integer) result;
                if (view != null) {
                    view.onActivityCountLoaded(totalActivityCount, unreadCount);
                }
            }

            @Override
            protected final Object doInBackground(Object data) {
                GetGroupActivityListResponse response = (GetGroupActivityListResponse) data;
                ActivityModule activityModule = CoreModuleHolder.getInstance().getActivityModule();
                // The details list is rebuilt when a new response exists or when none was built
                // yet; otherwise the cached list is counted again.
                if (null == activitiesDetails || response != null) {
                    activitiesDetails = ActivityModule.toDetails(response, unionId);
                }
                return activityModule.countUnread(activitiesDetails);
            }
        }, cancellationSource.getToken());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (cancellationSource != null) {
            cancellationSource.cancel();
            cancellationSource = null;
        }
    }

    @Override
    public final void loadRoomPoints(long unionId) {
        CoreModuleHolder.getInstance().getPointsModule().getRoomPoints(unionId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int ret, Object data) {
                GetRoomPointsResponse r = (GetRoomPointsResponse) data;
                // Only a success reaches the view; errors are dropped.
                if (ret == 0) {
                    view.onRoomPointsLoaded(r);
                }
            }
        });
    }

    @Override
    public final long getUnionId() {
        return unionId;
    }

    @Override
    public final String getUnionNotice() {
        // Each of the four URL getters reads the unionInfo stored by loadUnion, so all four return
        // null until that fetch succeeds.
        return unionInfo != null ? UnionUrlHelper.getUnionBigBgUrl(unionInfo) : null;
    }

    @Override
    public final String getUnionBadge() {
        return unionInfo != null ? UnionUrlHelper.getUnionSmallHeadUrl(unionInfo) : null;
    }

    @Override
    public final String getUnionDesc() {
        return unionInfo != null ? UnionUrlHelper.getUnionSmallBgUrl(unionInfo) : null;
    }

    @Override
    public final UnionSignRecordInfo getSignRecord(long unionId, String userName) {
        return CoreModuleHolder.getInstance().getUnionModule().getSignRecord(unionId, userName);
    }

    @Override
    public final String getUnionIcon() {
        return unionInfo != null ? UnionUrlHelper.getUnionBigHeadUrl(unionInfo) : null;
    }

    @Override
    public final String getUnionName() {
        // Unlike the URL getters, the name getters read the module cache on each call, so they
        // reflect whatever the module holds at call time.
        UnionInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId);
        return info != null ? info.getPcChatRoomName() : null;
    }

    @Override
    public final String getUnionUserName() {
        UnionInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId);
        return info != null ? info.getPcUnionUserName() : null;
    }

    @Override
    public final String getGameName() {
        UnionInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId);
        return info != null ? info.getPcGameName() : null;
    }

    @Override
    public final String getGameId() {
        UnionInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId);
        return info != null ? info.getTGameId() : null;
    }

    @Override
    public final List getMemberList() {
        List<UnionMemberInfo> list;
        list = CoreModuleHolder.getInstance().getUnionModule().getSortedMembers(unionId);
        // An empty list becomes null, so callers test for null rather than for emptiness.
        return list.isEmpty() || list.size() == 0 ? null : list;
    }

    @Override
    public final Long getUserFlag() {
        UnionMemberInfo memberInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(unionId, mUserName);
        // A missing member record gives 0, so isMemberFlagSet is false in that case.
        return memberInfo != null ? memberInfo.getIFlag() : Long.valueOf(0L);
    }

    @Override
    public final UnionInfo getUnionInfo() {
        UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId);
        return unionInfo == null ? null : unionInfo;
    }

    @Override
    public final UnionInfo getUnionInfoById(long unionId) {
        UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId);
        return unionInfo == null ? null : unionInfo;
    }

    @Override
    public final void applyUnionSettings(final long resultUnionId, String udpId, final long todaySignNum, boolean bOpenJoin) {
        // Only a positive id starts a sign-in sync; any other id does nothing.
        if (resultUnionId > 0) {
            CoreModuleHolder.getInstance().getUnionModule().syncSignInRecord(resultUnionId, udpId, 1L, 1L, 0L, 0L, new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int ret, Object data) {
                    SyncGroupSignInRecordResponse response = (SyncGroupSignInRecordResponse) data;
                    if (ret == 0) {
                        if (response != null) {
                            // A success that carries a response reports the response's today count
                            // and max count.
                            view.onSignInResult(ret, 1L, response.iTodaySignCount, false, response.iMaxSignScoreCount);
                        }
                    } else if (ret == -65534 || ret == -65535) {
                        ToastUtil.showTextRes(R.string.common_txt_neterror);
                    } else {
                        ErrorMessages.showErrorToast(ret);
                    }
                }
            });
        }
    }

    @Override
    public final String getGroupNickName() {
        UnionMemberInfo memberInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(unionId, mUserName);
        return memberInfo != null ? memberInfo.getNickName() : null;
    }

    @Override
    public final void reportUnion(long unionId, int reportType) {
        if (isReadyToUse(true)) {
            CoreModuleHolder.getInstance().getUnionModule();
            UnionModule.reportUnion(unionId, reportType, new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int ret, Object data) {
                    // The report is recorded per account in MingleConfig whatever ret is: the time
                    // in seconds is written only on the first report, while the counter rises on
                    // each one. Example: for account u1, a "u1report_times" value of 2 becomes 3.
                    // Exceptions here are swallowed, so the view still gets ret.
                    try {
                        AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
                        if (null != account) {
                            String accountName = account.getUserName();

                            String flag_date = accountName + "report_date";
                            String flag_date_info = accountName + "report_times";

                            long report_date = MingleConfig.getInstance().getLong(flag_date, 0L);
                            if (0 == report_date) {
                                long curr = System.currentTimeMillis() / 1000;
                                MingleConfig.getInstance().putLong2(flag_date, curr);
                            }
                            int report_times = MingleConfig.getInstance().getInt(flag_date_info, 0);
                            MingleConfig.getInstance().putInt2(flag_date_info, ++report_times);
                            MingleConfig.getInstance().commit();
                        }
                    } catch (Exception e) {

                    }

                    if (view != null) {
                        view.onReportResult(ret);
                    }
                }
            });
        }
    }

    @Override
    public final void loadAdminChannel(long unionId) {
        UnionInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId);
        // An admin channel is requested only when the union is uncached or its admin channel room
        // id is 0; the result is ignored.
        if (null == info || info.getIAdminChannelRoomId() == 0) {
            CoreModuleHolder.getInstance().getUnionModule().createAdminChannel(unionId, new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int ret, Object data) {
                }
            });
        }
    }

    @Override
    public final boolean isUnionMember(long unionId) {
        return CoreModuleHolder.getInstance().getChatRoomModule().isInUnion(unionId, getAccountName());
    }

    @Override
    public final boolean isSignStateKnown() {
        return signStateKnown;
    }

    @Override
    public final boolean isSignedToday() {
        return signedToday;
    }

    @Override
    public final void wearMedal(MedalInfo info) {
        // On success, the MedalInfo returned in data, not the argument, goes to onMedalWorn;
        // failures show an error toast.
        CoreModuleHolder.getInstance().getUnionModule().getMedalDetail(unionId, info.getIMedalId().longValue(), 1L, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int ret, Object data) {
                MedalInfo info = (MedalInfo) data;
                if (ret == 0) {
                    if (view != null) {
                        view.onMedalWorn(info);
                    }
                } else {
                    ErrorMessages.showErrorToast(ret);
                }
            }
        });
    }
}
