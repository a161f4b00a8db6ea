/*
 * Backs a game-room profile screen. It reads room, member, account and game data from the core
 * modules and sends requests (sign-in sync, activity list, admin channel, join status, points,
 * sign count), each with a callback object that holds this presenter and its ref tracker. Most
 * lookups are keyed on mUnionId and userName, which isMember(long) sets, so it has to run before
 * them. refreshTask keeps the one pending activity task: each new load replaces it and onDestroy
 * cancels it.
 */
package app.gameroom.profile.presenter;

import android.text.TextUtils;

import app.task.TaskRunner;
import bolts.Task;

import bolts.CancellationTokenSource;

import com.syvitia.android.im.core.response.GetGroupActivityListResponse;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionSignRecordInfo;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import album.media.GameRoomHelper;

import app.gameroom.profile.view.GameRoomProfileView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.ui.util.DateFormatUtils;

import events.EventDispatcher;

import java.util.List;
import java.util.TimeZone;

public class UnionProfilePresenter extends ActivityDelegateImpl implements GameRoomProfileView {
    /**
     * Can return null, so callers check before using the account.
     */
    public static AccountInfo getCurrentAccount() {
        return CoreProvider.getInstance().getAccountInfo();
    }

    public ProfileUpdateListener view;
    public List<ActivitiesDetail> activities;
    public GameRoomInfo roomInfo;
    /**
     * Key for most room and member lookups here. Only isMember(long) assigns it.
     */
    public long mUnionId;
    public int activityCount;
    public boolean admin;
    public boolean canManage;
    public String userName;

    public final String FORMAT = "yyyy-MM-dd";
    public boolean loaded = false;
    /**
     * Treated as seconds: getCreateTimeText multiplies it by 1000.
     */
    public long createTime = 0;
    public boolean topicChanged = false;
    public boolean gameNameChanged = false;
    public boolean isMember = false;
    /**
     * Cancellation source of the latest activity task. It is replaced on each load and cancelled
     * on destroy.
     */
    public CancellationTokenSource refreshTask;
    public boolean loading = false;
    public boolean refreshing = false;
    public boolean joining = false;
    public boolean sending = false;

    public UnionProfilePresenter(ProfileUpdateListener view) {
        this.view = view;
        this.setResumeEnabled(false);
    }

    @Override
    public String getUserName() {
        AccountInfo acc = getCurrentAccount();
        return acc != null ? acc.getUserName() : null;
    }


    @Override
    public String getUserNickName() {
        // Returns the room topic from the module cache, or an empty string when the room is not
        // cached.
        GameRoomInfo roomInfo = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo(mUnionId);
        return roomInfo != null ? roomInfo.getTTopic() : "";
    }

    @Override
    public void setTopic(String topic) {
        // The topic argument is ignored. It reloads activities with no response, which cancels any
        // pending task and leaves activityCount unchanged.
        loadActivities(mUnionId, null);
    }

    @Override
    public String getUserHeadUrl() {
        GameRoomMemberInfo member = getCurrentMember();
        if (member != null) {
            return GameRoomHelper.getMemberBigHeadUrl(member);
        }
        return null;
    }

    @Override
    public String getUserSmallHeadUrl() {
        GameRoomMemberInfo member = getCurrentMember();
        if (member != null) {
            return GameRoomHelper.getMemberSmallHeadUrl(member);
        }
        return null;
    }

    @Override
    public void updateNickName(long unionId, String userName, String nickName) {
        // The module takes the nickname before the user name, the reverse of this method's
        // parameters.
        CoreProvider.getInstance().getGameRoomModule().updateMemberNickName(unionId, nickName, userName, new EmptyIntegerCallback(this, null));
    }

    @Override
    public UnionSignRecordInfo getSignRecord(long unionId, String userName) {
        return CoreProvider.getInstance().getUnionModule().getSignRecord(unionId, userName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending activity task so it stops after the screen is gone. Nulling the
        // field keeps a later load from cancelling it again.
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    @Override
    public boolean isSameUser(String userName) {
        // Returns false when not logged in or when the name already matches the cached group name.
        // Otherwise it sends the rename and returns true.
        if (!isUserLoggedIn(true)) {
            return false;
        }
        if (userName != null && userName.equals(getUnionName())) {
            return false;
        }
        CoreProvider.getInstance().getUnionModule().modifyUnionName(mUnionId, userName);
        return true;
    }

    @Override
    public boolean isCurrentUser(String userName) {
        if (!isUserLoggedIn(true)) {
            return false;
        }
        // Same pattern for the topic, compared against getUserNickName. It also marks
        // topicChanged.
        if (userName != null && userName.equals(getUserNickName())) {
            return false;
        }
        CoreProvider.getInstance().getUnionModule().modifyUnionTopic(mUnionId, userName);
        topicChanged = true;
        return true;
    }

    @Override
    public boolean isBlocked(String userName) {
        if (!isUserLoggedIn(true)) {
            return false;
        }
        // Same pattern for the game name. Empty strings go for the remaining three arguments.
        if (userName != null && userName.equals(getGameName2())) {
            return false;
        }
        gameNameChanged = true;
        CoreProvider.getInstance().getUnionModule().modifyUnionGame(mUnionId, userName, "", "", "");
        return true;
    }

    @Override
    public void removeMember(long unionId) {
        // An admin channel is requested only when the room is not cached or has no admin channel
        // room id yet.
        GameRoomInfo roomInfo = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo(unionId);
        if (roomInfo == null || roomInfo.getIAdminChannelRoomId() == 0) {
            CoreProvider.getInstance().getGameRoomModule().requestAdminChannel(unionId, new AdminChannelCallback(this, getRefTracker()));
        }
    }

    @Override
    public void onSignUpdated(long type, String groupId, long channelRoomId, boolean tag) {
        if (type <= 0) {
            return;
        }
        // Maps onto syncSignInRecord as: type is the union id, groupId the user name,
        // channelRoomId the request type, sign type 1, and both offsets 0.
        CoreProvider.getInstance().getUnionModule().syncSignInRecord(type, groupId, channelRoomId, 1, 0, 0, new SyncSignInRecordCallback(this, getRefTracker(), channelRoomId, tag));
    }

    @Override
    public void reloadById(long unionId) {
        CoreProvider.getInstance().getActivityModule().requestGroupActivityList("0", unionId, 0, new GroupActivityListCallback(this, getRefTracker(), unionId));
    }

    @Override
    public long getUnionId() {
        return mUnionId;
    }

    @Override
    public GameRoomInfo getRoomInfo() {
        GameRoomInfo info = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo(mUnionId);
        if (info != null) {
            return info;
        }
        return null;
    }

    @Override
    public List getRoomMembers() {
        List<GameRoomMemberInfo> members = CoreProvider.getInstance().getGameRoomModule().getGameRoomMembers(mUnionId);
        // An empty member list comes back as null.
        if (members.isEmpty() || members.size() == 0) {
            return null;
        }

        return members;
    }

    @Override
    public boolean isMember(long newUnionId) {
        // mUnionId changes even when there is no account. In that case the load error is shown and
        // true is returned without loading the room.
        this.mUnionId = newUnionId;
        AccountInfo acc = getCurrentAccount();
        if (acc != null) {
            userName = acc.getUserName();
        } else {
            view.showLoadError();
            return true;
        }
        return CoreProvider.getInstance().getGameRoomModule().loadGameRoom(newUnionId, new RoomInfoCallback(this, getRefTracker(), newUnionId, userName));
    }

    @Override
    public boolean isSignEnabled() {
        // Tests the bit with value 2 of the member's title permission: 6 gives true, 5 gives
        // false. An uncached member yields permission 0, so false.
        return (getCurrentRoomId() & 2) != 0;
    }

    @Override
    public boolean isSigned() {
        return isMember;
    }

    @Override
    public boolean isAdmin() {
        return canManage;
    }

    /**
     * Returns the admin field, while isAdmin returns canManage.
     */
    @Override
    public boolean isSignInProgress() {
        return admin;
    }

    @Override
    public boolean isUnionMember() {
        return CoreProvider.getInstance().getGameRoomModule().isGameRoomJoined(getUnionId());
    }

    public GameRoomMemberInfo getMemberInfo(long roomId, String userName) {
        return CoreProvider.getInstance().getGameRoomModule().getGameRoomMember(roomId, userName);
    }

    @Override
    public String getGroupNickName() {
        GameRoomMemberInfo member = CoreProvider.getInstance().getGameRoomModule().getGameRoomMember(mUnionId, userName);
        return member != null ? member.getTDisplayName() : null;
    }

    @Override
    public String getRoomIcon() {
        // These four getters read the roomInfo field, not the module cache, and return null while
        // it is null. Each returns a GameRoomHelper URL whatever its name: getRoomName gives the
        // big background, getRoomNote the small background, and getRoomTopic the big head.
        GameRoomInfo info = roomInfo;
        return info != null ? GameRoomHelper.getSmallHeadUrl(info) : null;
    }

    @Override
    public String getRoomName() {
        GameRoomInfo info = roomInfo;
        return info != null ? GameRoomHelper.getBigBackgroundUrl(info) : null;
    }

    @Override
    public String getRoomNote() {
        GameRoomInfo info = roomInfo;
        return info != null ? GameRoomHelper.getSmallBackgroundUrl(info) : null;
    }

    @Override
    public String getRoomTopic() {
        GameRoomInfo info = roomInfo;
        return info != null ? GameRoomHelper.getBigHeadUrl(info) : null;
    }

    @Override
    public String getGameName() {
        // Returns the package of the game whose id equals the room's game id. It returns null when
        // the room has no game id or no game matches.
        List<GameInfo> gameInfos = CoreProvider.getInstance().getGameModule().getGameList();
        if (!TextUtils.isEmpty(roomInfo.getTGameId())) {
            for (GameInfo g : gameInfos) {
                if (roomInfo.getTGameId().equals(g.getGameId())) {
                    return g.getGamePkg();
                }
            }
        }

        return null;
    }

    @Override
    public boolean containsUser(String userName) {
        if (!isUserLoggedIn(true)) {
            return false;
        }

        // True only means the request was sent; the join status arrives in JoinStatusCallback.
        CoreProvider.getInstance().getUnionModule().requestJoinStatus(mUnionId, true, userName, new JoinStatusCallback(this, getRefTracker()));
        return true;
    }

    public final GameRoomMemberInfo getCurrentMember() {
        return CoreProvider.getInstance().getGameRoomModule().getGameRoomMember(mUnionId, userName);
    }

    public String getUnionName() {
        // Reads the module cache, not the roomInfo field, so it reflects the latest cached room.
        GameRoomInfo roomInfo = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo(mUnionId);
        if (roomInfo != null) {
            return roomInfo.getTGroupName();
        }
        return null;
    }

    public String getGameName2() {
        GameRoomInfo roomInfo = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo(mUnionId);
        if (roomInfo != null) {
            return roomInfo.getPcGameName();
        }
        return null;
    }

    @Override
    public Long getCurrentRoomId() {
        GameRoomMemberInfo member = null;
        member = CoreProvider.getInstance().getGameRoomModule().getGameRoomMember(mUnionId, userName);
        if (member != null) {
            // Permission depends on the member's room id and title type. It is 0 when the member
            // is not cached, and isSignEnabled tests this value.
            return CoreProvider.getInstance().getGameRoomModule().getTitlePermission(member.getIRoomId(), member.getITitleType());
        }
        return (long) 0;
    }

    @Override
    public void updateRoomId(long groupId) {
        CoreProvider.getInstance().getUnionModule().requestSignCount("0", groupId, 0, false, new SignCountCallback(this, getRefTracker()));
    }

    @Override
    public void clearRecent() {
        addRequest(CoreProvider.getInstance().getGameRoomModule(), new GameRoomEventListener(this));
        addRequest(CoreProvider.getInstance().getChatRoomModule(), new LeaveRoomTask(this));
        addRequest(CoreProvider.getInstance().getSessionModule(), new ForceExitListener(this));
    }

    @Override
    public String resolveNickName(String userName) {
        // userName must not be null. For example, "abc@chatroom" becomes "abc".
        return userName.replace("@group", "").replace("@chatroom", "");
    }

    @Override
    public void setUnionId(long groupId) {
        CoreProvider.getInstance().getPointsModule().requestRoomPoints(groupId, new RoomPointsCallback(this, getRefTracker()));
    }

    @Override
    public void reload() {
        UnionEvent event = new UnionEvent();
        // Action code 1000 is published to whoever subscribes to union events.
        event.action = 1000;
        EventDispatcher.getDefault().publish(event);
    }

    public String getCreateTimeText() {
        // The raw offset is subtracted here and added back in formatDate, so the net call formats
        // createTime × 1000. For example, 86400 seconds becomes 86,400,000 ms in "yyyy-MM-dd".
        return formatDate(createTime * 1000 - TimeZone.getDefault().getRawOffset(), FORMAT);
    }

    public static String formatDate(long ts, String format) {
        return DateFormatUtils.formatMillis(ts + TimeZone.getDefault().getRawOffset(), format);
    }

    public final void loadActivities(long id, GetGroupActivityListResponse activityListRsp) {
        // Only the latest load keeps a live token; the previous task's token is cancelled.
        if (refreshTask != null)
            refreshTask.cancel();

        refreshTask = new CancellationTokenSource();
        // activityCount changes only when a response is given; the total count is cast to int.
        if (activityListRsp != null)
            activityCount = (int) activityListRsp.iTotalCount;

        // The task runs with the current token, so a later load or onDestroy can cancel it.
        Task.call(new GroupActivityListTask(this, activityListRsp, id), refreshTask.getToken());
    }

}
