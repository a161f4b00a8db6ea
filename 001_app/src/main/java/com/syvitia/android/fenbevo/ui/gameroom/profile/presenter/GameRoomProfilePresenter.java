/*
 * Presenter for the game room profile screen. It keeps the current room id, loads the room from
 * the module cache, the local store or the network, and fills the view through a fixed sequence of
 * setter calls. Several getters look up the cached room by roomId on each call, while the image
 * URL getters and getGamePackage read roomInfo, which is set only after a successful load. Edit
 * methods hand their work to the union module and return whether a request was sent. Callbacks
 * registered in onActivityReady reload the room on changes, and unread activity counts are
 * computed on a cancellable background task.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile.presenter;

import android.text.TextUtils;

import bolts.CancellationTokenSource;
import bolts.Task;

import com.syvitia.android.fenbevo.ui.gameroom.profile.contract.GameRoomProfileContract;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetChatRoomProfileRequest;
import com.syvitia.android.im.core.response.GetGroupActivityListResponse;
import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.android.im.core.response.SyncGroupSignInRecordResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.gameroom.GameRoomCallbackAdapter;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;
import com.syvitia.android.im.core.response.CreateAdminChannelResponse;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.UnionSignRecordInfo;
import com.syvitia.im.core.module.account.GameInfoModule;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.module.apicallback.SoftApiCallback;
import com.syvitia.im.core.module.gameroom.GameRoomProfileCallback;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public final class GameRoomProfilePresenter extends PresenterDelegate implements GameRoomProfileContract {

    GameRoomProfileView view;

    /**
     * Set by loadRoom and used as the key for every cached-room and member lookup, so getters
     * return empty results until loadRoom has run.
     */
    long roomId;

    /**
     * Activity details built on the background task and reused when a page load arrives without a
     * new response.
     */
    List<ActivitiesDetail> activities;

    private String mUserName;
    boolean memberInRoom;
    /**
     * memberInRoom and notifyEnabled are filled only by onRoomPromptsChanged when the prompt list
     * contains this room.
     */
    boolean notifyEnabled;

    /**
     * Assigned only inside the successful load callback; the URL getters and getGamePackage depend
     * on it.
     */
    GameRoomInfo roomInfo;
    int activityCount;

    private final String dateFormat = "yyyy-MM-dd";

    private boolean loadPending = false;

    /**
     * Token source for the latest activity count task; replacing it cancels the earlier run, so
     * only the newest result reaches the view.
     */
    private CancellationTokenSource activityTask;

    long createTime = 0L;
    private boolean topicChanged = false;
    private boolean gameNameChanged = false;
    private boolean flagT = false;
    boolean topicUpdating = false;
    private boolean flagV = false;
    private boolean flagW = false;
    private boolean flagX = false;

    public GameRoomProfilePresenter(GameRoomProfileView view) {
        this.view = view;
        mUnbindJniOnPause = false;
    }

    private static AccountInfo getCurrentAccount() {
        return CoreModuleHolder.getInstance().getAccountInfo();
    }

    @Override
    public final long getRoomId(){
        return roomId;
    }

    @Override
    public final boolean updateGameName(String newGameName){
        boolean bRet = false;
        if (isReadyToUse(true)) {
            if (newGameName != null) {
                GameRoomInfo item = CoreModuleHolder.getInstance().getGameRoomModule().getCachedGameRoom(roomId);
                if (newGameName.equals(item != null ? item.getPcGameName() : null)) {
                    return false;
                }
            }
            gameNameChanged = true;
            CoreModuleHolder.getInstance().getUnionModule().updateGameInfo(roomId, newGameName, "", "", "");
            bRet = true;
        }
        return bRet;
    }



    @Override
    public final boolean updateRoomName(String newName) {
        boolean bRet = false;
        if (isReadyToUse(true) && (newName == null || !newName.equals(getUnionName()))) {
            CoreModuleHolder.getInstance().getUnionModule().setUnionName(roomId, newName);
            bRet = true;
        }
        return bRet;
    }

    @Override
    public final boolean updateRoomTopic(final String topic) {
        boolean bRet = false;
        if (isReadyToUse(true)) {
            CoreModuleHolder.getInstance().getUnionModule().addNotice(roomId, true, topic, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object data) {
                    topicUpdating = false;
                    view.onTopicUpdated(errCode,getRoomTopic());
                }
            });
            bRet = true;
        }
        return bRet;
    }

    @Override
    public final boolean updateRoomDescription(String description) {
        boolean bRet = false;
        // A null description is always sent; otherwise it is sent only when it differs from the
        // current cached topic.
        if (isReadyToUse(true) && (description == null || !description.equals(getRoomTopic()))) {
            CoreModuleHolder.getInstance().getUnionModule().setUnionIntro(roomId, description);
            topicChanged = true;
            bRet = true;
        }
        return bRet;
    }

    @Override
    public final boolean isRoomLoaded(){
        return CoreModuleHolder.getInstance().getGameRoomModule().getCachedGameRoom(roomId) != null;
    }

    @Override
    public final String getRoomTopic() {
        String topic = "";
        GameRoomInfo item = CoreModuleHolder.getInstance().getGameRoomModule().getCachedGameRoom(roomId);
        if (item != null) {
            topic = item.getTTopic();
        }
        return topic;

    }

    @Override
    public final String getRoomCreateDate() {
        return roomInfo != null ? GameRoomHelper.getRoomSmallBgUrl(roomInfo) : null;
    }

    @Override
    public final String getUnionName() {
        String name = null;
        GameRoomInfo item = CoreModuleHolder.getInstance().getGameRoomModule().getCachedGameRoom(roomId);
        if (item != null) {
            name = item.getTGroupName();
        }
        return name;

    }

    /**
     * Requires roomInfo, so call it only after a load has succeeded. It scans every known game and
     * returns the package of the first one whose id matches the room's game id, or null when the
     * id is empty or nothing matches.
     */
    @Override
    public final String getGamePackage() {
        String packageName = null;
        CoreModuleHolder.getInstance().getGameInfoModule();
        List<GameInfo> list = GameInfoModule.getAllGameInfos();
        if (!TextUtils.isEmpty(roomInfo.getTGameId())) {
            for(GameInfo info: list){
                if(roomInfo.getTGameId().equals(info.getGameId())){
                    packageName = info.getGamePkg();
                    break;
                }
            }
        }
        return packageName;
    }

    @Override
    public final String getUserName() {
        String userName = null;
        AccountInfo item = getCurrentAccount();
        if (item != null) {
            userName = item.getUserName();
        }
        return userName;
    }

    @Override
    public final String getGroupNickName(){
        String name = null;
        GameRoomMemberInfo userInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(roomId, mUserName);
        if(userInfo != null){
            name = userInfo.getTDisplayName();
        }
        return name;
    }

    @Override
    public final String getRoomDisplayName() {
        return roomInfo != null ? GameRoomHelper.getRoomSmallHeadUrl(roomInfo) : null;
    }

    @Override
    public final String getRoomBigIcon() {
        return roomInfo != null ? GameRoomHelper.getRoomBigHeadUrl(roomInfo) : null;
    }

    @Override
    public final String getRoomSmallIcon(){
        return roomInfo != null ? GameRoomHelper.getRoomBigBgUrl(roomInfo) : null;
    }

    @Override
    public final String getGameRoomUserName(){
        String roomUserName = null;
        GameRoomInfo item = CoreModuleHolder.getInstance().getGameRoomModule().getCachedGameRoom(roomId);
        if (item != null) {
            roomUserName = item.getGameRoomUserName();
        }
        return roomUserName;
    }

    @Override
    public final void loadRoom(final long gameRoomId) {
        roomId = gameRoomId;

        AccountInfo item = getCurrentAccount();
        if (null == item) {
            view.onLoadFailed();
            return;
        }
        final String accountUserName = item.getUserName();
        mUserName = accountUserName;

        GameRoomModule gameRoomModule = CoreModuleHolder.getInstance().getGameRoomModule();
        // Shared result handler for all three sources. On success it reloads the medal list, then
        // pushes backgrounds, logos, the id, the member record, the date, the member list, the
        // topic, the name, the game info and the loaded status to the view in that order. On
        // failure it shows a toast and reports onLoadFailed.
        ResultCallback<GameRoomInfo> callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                GameRoomInfo unionInfo = (GameRoomInfo) data;
                if (errCode == 0 && unionInfo != null) {
                    roomInfo = unionInfo;
                    LogUtils.i("GameRoomProfilePresenter" , "loadUnionInfo --UnionInfo: " + unionInfo.toString());
                    if(view != null){
                        if(unionInfo != null){
                            createTime = unionInfo.getICreateTime();
                            //reload medals after room is loaded.
                            List<MedalInfo> medalInfos = CoreModuleHolder.getInstance().getUnionModule().getMedalList(roomId);
                            if (medalInfos != null) {
                                view.onMedalsLoaded(medalInfos);
                            }

                            view.setRoomInfo(GameRoomHelper.getRoomSmallBgUrl(unionInfo),GameRoomHelper.getRoomBigBgUrl(unionInfo));
                            view.setRoomLogos(GameRoomHelper.getRoomSmallHeadUrl(unionInfo), GameRoomHelper.getRoomBigHeadUrl(unionInfo));
                            view.setRoomId(unionInfo.getRoomId().toString());
                            view.onSelfMemberLoaded(CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(gameRoomId, accountUserName));
                            // The raw offset is subtracted and then added back, so the formatted
                            // value is createTime in seconds times 1000. For example, 1000 s
                            // becomes 1,000,000 ms, shown as yyyy-MM-dd.
                            view.setRoomCreateDate(DateFormats.formatMillisPattern(createTime * 1000L - TimeZone.getDefault().getRawOffset() + TimeZone.getDefault().getRawOffset(), dateFormat));
                            view.onMembersLoaded(gameRoomId, roomInfo, getRoomMembers());
                            view.setRoomTopic(unionInfo.getTTopic());
                            view.setRoomGroupName(unionInfo.getTGroupName());
                            view.setGameInfo(unionInfo.getPcGameName(), unionInfo.getTGameSamllHeadImgUrl(), unionInfo.getTGameBigHeadImgUrl());
                            // isRoomLoaded checks the module cache, so this reports false when the
                            // data came from the local store rather than the cache.
                            view.onMemberStatusChanged(isRoomLoaded(), roomInfo.getIParentRoomId());
                        }
                    }
                }else{
                    ToastUtil.showText(ErrorMessages.getErrorMessage(errCode));
                    view.onLoadFailed();
                }
            }
        };
        GameRoomInfo cachedInfo = gameRoomModule.getCachedGameRoom(gameRoomId);
        SoftApiCallback apiCallback = SoftApiCallback.create(callback);
        // A cached room is delivered through the SoftApiCallback with no network request.
        if (cachedInfo != null) {
            apiCallback.postResult(0, cachedInfo);
        } else {
            GameRoomInfo storedInfo = gameRoomModule.getGameRoomById(gameRoomId);
            if (storedInfo != null) {
                // 5 秒内重复请求同一个公会时直接使用本地数据
                if (gameRoomModule.lastRoomId == gameRoomId && System.currentTimeMillis() - gameRoomModule.lastEnterTime < 5000L) {
                    LogUtils.d("less than 5 second");
                    apiCallback.postResult(0, storedInfo);
                    return;
                }
                // Otherwise the stored copy fills the view at once, on this thread, and the
                // network request below refreshes it later.
                callback.onResult(0, storedInfo);
            }
            GetChatRoomProfileRequest request = new GetChatRoomProfileRequest();
            request.iChatRoomId = gameRoomId;
            ApiManager.getInstance().sendRequest(NetCmd.MM_GetChatRoomProfile, request, new GameRoomProfileCallback(gameRoomModule, apiCallback));
        }
    }

    @Override
    public final void loadMemberCount(long roomId) {
        // On success only, the returned Long is narrowed to an int for the view. Errors are
        // ignored.
        CoreModuleHolder.getInstance().getUnionModule().searchGiftBags("0",roomId, 0,false,new ResultCallback<Long>(getApiRecycler()){
            @Override
            public void onResult(int errCode, Long data) {
                Long iResut = data;
                if (errCode == 0) {
                    if(view != null) {
                        view.onMemberCountLoaded(iResut.intValue());
                    }
                }
            }
        });
    }


    /** 获取公会成员信息
     *
     */
    public final List getRoomMembers() {
        // An empty member list is returned as null, so callers must handle null rather than an
        // empty list.
        List<GameRoomMemberInfo> members = CoreModuleHolder.getInstance().getGameRoomModule().getMembersSorted(roomId);
        return (members.isEmpty() ||members.size() == 0)? null: members;
    }

    @Override
    public final Long getMemberRoleFlags() {
        Long role = 0L;
        GameRoomMemberInfo userInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(roomId, mUserName);
        if(userInfo != null){
            role  = CoreModuleHolder.getInstance().getGameRoomModule().getPermissionType(userInfo.getIRoomId() , userInfo.getITitleType());
        }
        return role;
    }

    @Override
    public final boolean hasAdminRole() {
        Long flag = getMemberRoleFlags();
        return ((flag & 2) != 0);
    }


    @Override
    public final long getUnionSignCount(long unionId) {
        return CoreModuleHolder.getInstance().getUnionModule().countGiftBags(unionId);
    }

    @Override
    public final long getUnionScore(long unionId) {
        return CoreModuleHolder.getInstance().getUnionModule().countUnreadGiftBags(unionId);
    }

    @Override
    public final GameRoomInfo getGameRoomInfo(){
        GameRoomInfo item = CoreModuleHolder.getInstance().getGameRoomModule().getCachedGameRoom(roomId);
        if (item != null) {
            return item;
        }
        return null;
    }

    @Override
    public String stripRoomPrefix(String roomName) {
        return roomName.replace("@group", "").replace("@chatroom", "");
    }

    /**
     * 注册公会、群组和通知的回调
     */
    @Override
    public final void onActivityReady() {
        // Any changed room matching roomId triggers a full reload and then onRoomReloaded.
        super.registerModule(CoreModuleHolder.getInstance().getGameRoomModule(), new GameRoomCallbackAdapter(){
            @Override
            public void onRoomInfosChanged(List<GameRoomInfo> groupInfoItems) {
                if (groupInfoItems != null) {
                    Iterator<GameRoomInfo> it = groupInfoItems.iterator();
                    while(it.hasNext()){
                        GameRoomInfo groupInfoItem = it.next();
                        if(groupInfoItem.getRoomId() == roomId){
                            loadRoom(groupInfoItem.getRoomId());
                            if(view != null){
                                view.onRoomReloaded();
                            }
                        }
                    }
                }
            }

            @Override
            public void onRoomMembersChanged(ArrayList<GameRoomMemberInfo> roomMemberInfoItems) {
                // Stops at the first member of this room, so the view is refreshed at most once
                // per batch.
                for(GameRoomMemberInfo info: roomMemberInfoItems){
                    if(info.getIRoomId().longValue() == roomId){
                        view.onMembersLoaded(roomId, roomInfo, getRoomMembers());
                        break;
                    }
                }
            }

            // roomIDs and isPrompts are read as parallel lists by index. The entry matching this
            // room marks it as received and sets the notify flag from the same position.
            @Override
            public void onRoomPromptsChanged(ArrayList<Long> roomIDs, List<Boolean> isPrompts) {
                if(roomIDs != null){
                    int roomCount = roomIDs.size();
                    for (int i = 0; i < roomCount; ++i) {
                        Long unionID = roomIDs.get(i);
                        if(unionID != null){
                            if(unionID.equals(roomId)){
                                memberInRoom = true;
                                notifyEnabled = isPrompts.get(i);
                                if(view != null){
                                    view.onNotifyChanged(notifyEnabled);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }, 0);

        super.registerModule(CoreModuleHolder.getInstance().getGroupModule(), new GroupInfoCallbackAdapter(){
            @Override
            public void onGroupsChanged() {
                loadRoom(roomId);
            }
        }, 0);

        super.registerModule(CoreModuleHolder.getInstance().getSocketConnectModule(), new NotifyCallbackAdapter(){
            @Override
            public void onConnectResult(int iType, String pBuff) {
                super.onConnectResult(iType, pBuff);
                // Only connect type 101 reloads the room.
                if (iType == 101) {
                    loadRoom(roomId);
                    view.onRoomReloaded();
                }
            }
        }, 0);
    }

    @Override
    public final void loadActivities(final long unionId) {
        // On success the total is shown first with 0 as the second count, and the unread count is
        // then computed by loadActivityPage. A zero error code with a null response or a negative
        // total does nothing. Errors show a toast only when a message exists.
        CoreModuleHolder.getInstance().getActivityModule().getGroupActivityList("0", unionId, 0, new ResultCallback(getApiRecycler()){
                @Override
                public void onResult(int errCode, Object data) {
                    GetGroupActivityListResponse resp = (GetGroupActivityListResponse) data;
                    if (errCode == 0 && resp != null && resp.iTotalCount >= 0) {
                        if (view != null) {
                            view.onActivitiesLoaded((int) resp.iTotalCount, 0);
                            loadActivityPage(unionId,resp);
                        }
                    } else if (errCode != 0) {
                        String err = ErrorMessages.getErrorMessage(errCode);
                        if (!TextUtils.isEmpty(err)) {
                            ToastUtil.showText(err);
                        }
                    }
                }
         });
    }

    @Override
    public final void reloadActivities(String unionId) {
        loadActivityPage(roomId,null);
    }

    final void loadActivityPage(final long unionId, final GetGroupActivityListResponse info){
        if(activityTask != null){
            activityTask.cancel();
        }
        activityTask = new CancellationTokenSource();
        if(info != null)
            activityCount = (int)info.iTotalCount;
        Task.callInBackground(new ResultTask(info){
            @Override
            protected void onPostResult(Object data) {
                Integer tmp = (Integer)data;
                if(view != null) {
                    view.onActivitiesLoaded(activityCount, tmp);
                }
            }

            @Override
            protected Object doInBackground(Object params) {
                ActivityModule actMod =CoreModuleHolder.getInstance().getActivityModule();
                GetGroupActivityListResponse resp = (GetGroupActivityListResponse)params;
                // The list is rebuilt when none exists yet or a new response is supplied;
                // otherwise the earlier details are counted again.
                if(activities == null || resp != null){
                    activities = ActivityModule.toDetails(resp,unionId);
                }
                return actMod.countUnread(activities);
            }
        }, activityTask.getToken());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(activityTask != null){
            activityTask.cancel();
            activityTask = null;
        }
    }

    @Override
    public final void loadRoomPoints(long roomId) {
        // Points are pushed to the view only on success; errors are dropped.
        CoreModuleHolder.getInstance().getPointsModule().getRoomPoints(roomId, new ResultCallback(getApiRecycler()){
            @Override
            public void onResult(int errCode, Object data) {
                GetRoomPointsResponse resp = (GetRoomPointsResponse) data;
                if(errCode == 0){
                    view.onRoomPointsLoaded(resp);
                }
            }
        });
    }

    @Override
    public final void loadAdminChannel(long roomId){
        GameRoomInfo groupInfoItem = CoreModuleHolder.getInstance().getGameRoomModule().getCachedGameRoom(roomId);
        // An admin channel is requested only when the room is not cached or has no admin channel
        // id (0). The reply is ignored.
        if(groupInfoItem == null || groupInfoItem.getIAdminChannelRoomId() == 0){
            CoreProvider.getInstance().getGameRoomModule().createAdminChannel(roomId, new CacheHolder<CreateAdminChannelResponse>(null) {
                @Override
                public void onEvent2(int errCode, CreateAdminChannelResponse data) {
                }
            });
        }
    }



    @Override
    public final boolean isBlockedUser(long userId) {
        return CoreModuleHolder.getInstance().getStatisticsModule().hasActiveDravavik(userId);
    }

    @Override
    public final UnionSignRecordInfo getUnionSignRecord(long roomId, String userName) {
        return CoreModuleHolder.getInstance().getUnionModule().getSignRecord(roomId, userName);
    }

    @Override
    public boolean isRoomInList() {
        return memberInRoom;
    }

    @Override
    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    @Override
    public void updateRoomSettings(long roomId, String groupId, long points, final boolean isAdd) {
        // Room ids of zero or less are rejected before any request is made.
        if(roomId <= 0)
            return;
        CoreModuleHolder.getInstance().getUnionModule().syncSignInRecord(roomId, groupId, 1,1,0,0,new ResultCallback(getApiRecycler()){
            @Override
            public void onResult(int errCode, Object data) {
                final SyncGroupSignInRecordResponse resp = (SyncGroupSignInRecordResponse)data;
                if (errCode == 0) {
                    if (resp != null) {
                        // On success the view gets result 0, a fixed sync count of 1 and alert
                        // false, plus the response's today count and max score count.
                        view.onSignStatusLoaded(errCode, 1, resp.iTodaySignCount, false, resp.iMaxSignScoreCount);
                    }
                } else if (errCode == -65534 || errCode == -65535) {
                    ToastUtil.showMessage(R.string.common_txt_neterror);
                } else {
                    ErrorMessages.tryShowErrorToast(errCode);
                }
            }
        });
         }

    @Override
    public final void applyMedal(MedalInfo medalInfo) {
        // Requests the medal's details for this room and passes the returned medal to the view on
        // success, or shows an error toast otherwise.
        CoreModuleHolder.getInstance().getUnionModule().getMedalDetail(roomId, medalInfo.getIMedalId(), 1, new ResultCallback<MedalInfo>(getApiRecycler()) {
            @Override
            public void onResult(int errCode, MedalInfo data) {
                MedalInfo resp = data;
                if (errCode == 0) {
                    if (view != null) {
                        view.onMedalApplied(resp);
                    }
                } else {
                    ErrorMessages.tryShowErrorToast(errCode);
                }
            }
        });
    }
}
