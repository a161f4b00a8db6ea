/*
 * Presents one union's profile screen: it remembers the union id and the current user name, reads
 * union and member data from the union module's cache for the view, and sends the user's edits and
 * actions to the core modules with callback objects bound to this presenter and its router. State
 * lives in public fields, so it is shared with the callbacks and with the static accessors at the
 * end of the class. Those accessors let code holding a presenter read or set the verified, admin,
 * pending, timestamp and cached-union flags. checkUnionMember must run first, because it sets
 * mUnionId and mUserName, which most lookups and requests use. The activity-list load runs as a
 * cancellable bolts task, and onDestroy cancels it.
 */
package app.union.activity;

import bolts.Task;

import android.content.Context;

import com.syvitia.android.im.core.response.GetGroupActivityListResponse;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionSignRecordInfo;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import album.media.AvatarUrls;
import app.chat.room.ChatRoomUtils;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.ui.util.DateFormatUtils;
import union.profile.view.UnionProfileView;

import java.util.List;
import java.util.TimeZone;

public class UnionActivityPresenter extends ActivityDelegateImpl implements UnionProfileView {

    /**
     * Receives results; it is set once in the constructor and is never replaced.
     */
    public UnionProfileViewCallback mView;

    /**
     * Set only through setUnionInfo. The avatar, cover and isUnionPublic getters read this field,
     * while the name, introduction and game getters query the module by mUnionId.
     */
    public UnionInfo mUnionInfo;

    /**
     * mTimestamp is in seconds, since getFormattedTime multiplies it by 1000 before formatting.
     */
    public long mUnionId, mTimestamp;

    public String mUserName;
    public List<ActivitiesDetail> mActivities;

    public int mTotalCount;

    public final String FORMAT = "yyyy-MM-dd";

    public boolean mHasLoaded = false;
    public boolean mVerified = false;
    public boolean mQuitPending = false;
    public boolean mKickPending = false;
    public boolean mTransferPending = false;
    public boolean mPendingAction = false;
    public boolean mIsAdmin = false;
    public boolean mIntroChanged = false;
    public boolean mGameNameChanged = false;
    public boolean mCanManage = false;

    /**
     * Token source of the latest activity-list task. It is replaced on each load and cancelled on
     * reload and in onDestroy, so at most one load is left uncancelled.
     */
    public bolts.CancellationTokenSource requestTask;

    public UnionActivityPresenter(UnionProfileViewCallback view) {
        mView = view;
        setResumeEnabled(false);
    }

    @Override
    public void onDestroy() {
        // The parent's teardown runs first, and then the outstanding activity-list task is
        // cancelled and the field cleared, so a second call does nothing.
        super.onDestroy();
        if (requestTask != null) {
            requestTask.cancel();
            requestTask = null;
        }
    }

    public static AccountInfo getCurrentAccount() {
        return CoreProvider.getInstance().getAccountInfo();
    }

    @Override
    public boolean checkUnionMember(long unionId) {
        // The id is stored before the account check, so the id-based getters work even when no
        // user is signed in.
        mUnionId = unionId;
        AccountInfo account = getCurrentAccount();
        if (account == null) {
            // With no account the view is told the user has not joined, and true is still
            // returned, the same value a successful load request could return.
            mView.onNotJoined();
            return true;
        }
        mUserName = account.getUserName();
        // The result is whatever loadUnionInfo returns. The callback gets the id and the user name
        // so it can match the reply to this request.
        return CoreProvider.getInstance().getUnionModule().loadUnionInfo(
                unionId, new UnionInfoCallback(this, getRouter(), unionId, mUserName));
    }

    @Override
    public boolean setUnionName(String name) {
        if (!isUserLoggedIn(true)) return false;
        // Unchanged names are not sent; for example, when the cached name is "abc",
        // setUnionName("abc") returns false. A null name skips this check and is passed to the
        // module.
        if (name != null && name.equals(getUnionName())) {
            return false;
        }
        CoreProvider.getInstance().getUnionModule()
                .setUnionName(mUnionId, name);
        return true;
    }

    @Override
    public boolean setUnionIntroduction(String introduction) {
        if (!isUserLoggedIn(true)) return false;
        if (introduction != null && introduction.equals(getIntroduction())) {
            return false;
        }
        CoreProvider.getInstance().getUnionModule()
                .setUnionIntroduction(mUnionId, introduction);
        // Set only after the request is sent, so it stays false when the user is signed out or the
        // text is unchanged.
        mIntroChanged = true;
        return true;
    }

    @Override
    public boolean isOwner() {
        return mVerified;
    }

    @Override
    public boolean isLoading() {
        return mPendingAction;
    }

    @Override
    public boolean isAdmin() {
        return mIsAdmin;
    }

    @Override
    public boolean isFollowing() {
        return CoreProvider.getInstance().getUnionModule().isFollowing(getUnionId());
    }

    @Override
    public boolean isSignedToday() {
        // bit 2 of the current member's flags
        return (getMemberFlags().longValue() & 2L) != 0L;
    }

    @Override
    public boolean isUnionPublic() {
        UnionInfo unionInfo = mUnionInfo;
        // Public means a verify flag of 0. With no union cached yet, the answer is false.
        return unionInfo != null && unionInfo.getIVerifyFlag() == 0;
    }

    @Override
    public void removeAdmin(long user) {
        // Requests room points for the given user; the result arrives through RoomPointsCallback.
        CoreProvider.getInstance().getPointsModule()
                .requestRoomPoints(user, new RoomPointsCallback(this, getRouter()));
    }

    /**
     * Adds the zone's raw offset, which excludes daylight saving, before formatting. In a zone at
     * UTC+8, 0 ms becomes 28,800,000 ms, so the formatter receives local wall-clock milliseconds.
     */
    public static String formatTime(long ms, String format) {
        long ms2 = ms + TimeZone.getDefault().getRawOffset();
        return DateFormatUtils.formatMillis(ms2, format);
    }

    @Override
    public boolean canDisband() {
        if (!isUserLoggedIn(true)) return false;
        // The kick flag is cleared before the notification request, so it is already false by the
        // time the callback can run.
        mKickPending = false;
        CoreProvider.getInstance().getUnionModule()
                .clearNotification(mUnionId, getAccountName(), new ClearNotificationCallback(this, getRouter()));
        return true;
    }

    @Override
    public boolean setMyNickName(long unionId, String name) {
        // Uses the stored union id, not its unionId argument, and sends the request without
        // checking login.
        CoreProvider.getInstance().getUnionModule()
                .setMemberNickName(getUnionId(), getAccountName(), name,
                        new VerifyMemberCallback(this, getRouter()));
        return true;
    }

    @Override
    public boolean isGroupNameValid(String name) {
        if (!isUserLoggedIn(true)) return false;
        // mCanManage is cleared before the exit request is sent.
        mCanManage = false;
        CoreProvider.getInstance().getUnionModule()
                .exitGroup(mUnionId, name, new ExitGroupCallback(this, getRouter()));
        return true;
    }

    @Override
    public boolean isValidName(String name) {
        if (!isUserLoggedIn(true)) return false;
        if (name != null && name.equals(getGameName())) {
            return false;
        }
        // The flag is raised before the request is sent, and the other three game fields go out as
        // empty strings.
        mGameNameChanged = true;
        CoreProvider.getInstance().getUnionModule()
                .updateGameInfo(mUnionId, name, "", "", "");
        return true;
    }

    @Override
    public boolean isNameValid(String nickName) {
        if (!isUserLoggedIn(true)) return false;
        // Sends a join request with the flag set to true and the given nick name.
        CoreProvider.getInstance().getUnionModule()
                .sendJoinRequest(mUnionId, true, nickName, new JoinRequestCallback(this, getRouter()));
        return true;
    }

    @Override
    public void setRole(long userId, int role) {
        if (isUserLoggedIn(true)) {
            CoreProvider.getInstance().getUnionModule()
                    .setMemberRole(userId, role,
                            new DismissMemberCallback(this, getRouter()));
        }
    }

    @Override
    public void removeFromBlacklist(long user) {
        // The lookup uses the user argument as the union id. When that union is cached with a
        // nonzero admin room id, no channel is created, so repeated calls do not create
        // duplicates.
        UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(user);
        if (unionInfo != null && unionInfo.getIAdminChannelRoomId() != 0L) {
            return;
        }
        CoreProvider.getInstance().getUnionModule()
                .createAdminChannel(user, new CreateChannelCallback(this, getRouter()));
    }

    @Override
    public void removeMember(long userId) {
        CoreProvider.getInstance().getUnionModule()
                .requestMembers("0", userId, 0, false, new MemberCountCallback(this, getRouter()));
    }

    @Override
    public void updateMemberNote(long unionId, String note, String userName) {
        // The note and user name swap places here, because the module takes the user name before
        // the note. A null router is passed with the callback.
        CoreProvider.getInstance().getUnionModule()
                .updateMemberNote(unionId, userName, note, new EmptyIntegerCallback(this, null));
    }

    @Override
    public void updateUnionName(long unionId, String userId) {
        CoreProvider.getInstance().getUnionModule()
                .editGroupName(unionId, mUserName, userId, new GroupNameEditCallback(this, getRouter()));
    }

    @Override
    public void clearRecent() {
        // Each module is paired with a listener bound to this presenter and given to addRequest:
        // union changes, refreshes and errors.
        addRequest(CoreProvider.getInstance().getUnionModule(), new UnionChangeListener(this));
        addRequest(CoreProvider.getInstance().getRefreshModule(), new RefreshCallback(this));
        addRequest(CoreProvider.getInstance().getErrorModule(), new ErrorListener(this));
    }

    @Override
    public String stripRoomTags(String roomId) {
        // Strips both suffixes wherever they occur; for example, "42@chatroom" becomes "42". A
        // null roomId throws NullPointerException.
        return roomId.replace("@group", "").replace("@chatroom", "");
    }

    public String getGameName() {
        UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(mUnionId);
        return unionInfo != null ? unionInfo.getPcGameName() : null;
    }

    public String getFormattedTime() {
        // The offset subtracted here is added back by formatTime, so the formatter receives
        // mTimestamp * 1000. For example, 1,700,000,000 s becomes 1,700,000,000,000 ms.
        return formatTime(mTimestamp * 1000L - TimeZone.getDefault().getRawOffset(), FORMAT);
    }

    @Override
    public String getAccountName() {
        AccountInfo account = getCurrentAccount();
        return account != null ? account.getUserName() : null;
    }

    @Override
    public String getBindEmail() {
        AccountInfo account = getCurrentAccount();
        return account != null ? account.getBindEmail() : null;
    }

    @Override
    public String getGameId() {
        UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(mUnionId);
        return unionInfo != null ? unionInfo.getTGameId() : null;
    }

    @Override
    public long getUnionId() {
        return mUnionId;
    }

    @Override
    public String getHeadImageUrl() {
        UnionInfo unionInfo = mUnionInfo;
        return unionInfo != null ? AvatarUrls.unionBigHeadUrl(unionInfo) : null;
    }

    @Override
    public String getHeadUrl() {
        UnionInfo unionInfo;
        return (unionInfo = mUnionInfo) != null ? AvatarUrls.unionSmallHeadUrl(unionInfo) : null;
    }

    @Override
    public String getCoverUrl() {
        UnionInfo unionInfo;
        return (unionInfo = mUnionInfo) != null ? AvatarUrls.unionBigBgUrl(unionInfo) : null;
    }

    @Override
    public String getCoverThumbUrl() {
        UnionInfo unionInfo;
        return (unionInfo = mUnionInfo) != null ? AvatarUrls.unionSmallBgUrl(unionInfo) : null;
    }

    @Override
    public String getUnionName() {
        UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(mUnionId);
        return unionInfo != null ? unionInfo.getPcChatRoomName() : null;
    }

    @Override
    public UnionInfo getCachedUnionInfo() {
        UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(mUnionId);
        if (unionInfo != null) return unionInfo;
        return null;
    }

    @Override
    public UnionInfo getUnionInfo(long unionId) {
        UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(unionId);
        if (unionInfo != null) return unionInfo;
        return null;
    }

    @Override
    public String getIntroduction() {
        UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(mUnionId);
        // Unlike the other getters, this returns "" rather than null when the union is not cached,
        // so setUnionIntroduction("") sends nothing then.
        return unionInfo != null ? unionInfo.getPcIntroduce() : "";
    }

    @Override
    public String getGroupNickName() {
        // The member is looked up by mUserName, which is null until checkUnionMember finds an
        // account.
        UnionMemberInfo member =
                CoreProvider.getInstance().getUnionModule().getMemberInfo(mUnionId, mUserName);
        if (member != null) {
            return member.getNickName();
        }
        return null;
    }

    @Override
    public Long getMemberFlags() {
        UnionMemberInfo member =
                CoreProvider.getInstance().getUnionModule().getMemberInfo(mUnionId, mUserName);
        if (member != null) {
            return member.getIFlag();
        }
        // A missing member reads as flags 0, never null, so the caller's unboxing and bit test are
        // safe.
        return Long.valueOf(0);
    }

    @Override
    public List getMemberList() {
        List<UnionMemberInfo> allGroupMember = CoreProvider.getInstance().getUnionModule().getAllMembers(mUnionId);
        // An empty list is turned into null, so callers must check for null rather than for
        // emptiness.
        if (allGroupMember.isEmpty() || allGroupMember.size() == 0)
            return null;
        return allGroupMember;
    }

    @Override
    public String getMemberTitle(long unionId) {
        // Each of these three lookups is for the current user in the given union. They return
        // different URL or name fields, and null when the member is missing.
        UnionMemberInfo memberInfo =
                CoreProvider.getInstance().getUnionModule().getMemberInfo(unionId, mUserName);
        if (memberInfo != null) {
            return AvatarUrls.memberGroupBigUrl(memberInfo);
        }
        return null;
    }

    @Override
    public String getMemberIcon(long unionId) {
        UnionMemberInfo member =
                CoreProvider.getInstance().getUnionModule().getMemberInfo(unionId, mUserName);
        if (member != null) {
            return member.getTDisplayName();
        }
        return null;
    }

    @Override
    public String getMemberNickName(long unionId) {
        UnionMemberInfo memberInfo =
                CoreProvider.getInstance().getUnionModule().getMemberInfo(unionId, mUserName);
        if (memberInfo != null) {
            return AvatarUrls.memberGroupSmallUrl(memberInfo);
        }
        return null;
    }

    @Override
    public void updateUnionInfo(long unionId, String userName, long timestamp, boolean is) {
        // Ids of zero or below send nothing. The other request arguments are fixed at 1, 0 and 0,
        // and the timestamp and boolean also go to the callback.
        if (unionId <= 0) return;
        CoreProvider.getInstance().getUnionModule()
                .requestSignRecords(unionId, userName, timestamp, 1L, 0L, 0L,
                        new SignInRecordCallback(this, getRouter(), timestamp, is));
    }

    @Override
    public UnionSignRecordInfo getSignRecord(long unionId, String userName) {
        UnionSignRecordInfo signRecordInfo =
                CoreProvider.getInstance().getUnionModule().getSignRecord(unionId, userName);
        return signRecordInfo;
    }

    public UnionMemberInfo getMemberInfo(long unionId, String userName) {
        return CoreProvider.getInstance().getUnionModule().getMemberInfo(unionId, userName);
    }

    @Override
    public void refreshData() {
        // Posts an event on the default EventBus; any registered subscriber for UnionEvent
        // receives action 1000.
        UnionEvent unionEvent = new UnionEvent();
        unionEvent.action = 1000;
        org.greenrobot.eventbus.EventBus.getDefault().post(unionEvent);
    }

    @Override
    public void refreshMember(long item) {
        // The item id goes both to the request and to the callback, so the reply can be tied to
        // it.
        CoreProvider.getInstance().getActivityModule().requestActivityList("0", item, 0L, new ActivityListCallback(this, getRouter(), item));
    }


    public final void updateActivityList(long item, GetGroupActivityListResponse response) {
        // Any earlier load is cancelled before its token source is replaced, so only the newest
        // task holds an uncancelled token.
        if (requestTask != null) {
            requestTask.cancel();
        }
        requestTask = new bolts.CancellationTokenSource();
        // A null response, as sent by setIntroduce, keeps the previous total.
        if (response != null) {
            mTotalCount = (int) response.iTotalCount;
        }
        bolts.Task.call(
                new ActivityListTask(this, response, item), requestTask.getToken());
    }

    @Override
    public void setIntroduce(String item) {
        // The argument is ignored, and the activity list reloads for the stored union with no
        // response.
        updateActivityList(getUnionId(), null);
    }

    /**
     * The static forms below read or write one presenter field and return the value just stored,
     * so a caller can set a value and use it in one expression.
     */
    public static void updateActivityList(UnionActivityPresenter presenter, long item, GetGroupActivityListResponse response) {
        presenter.updateActivityList(item, response);
    }

    public static List setActivities(UnionActivityPresenter presenter, List activities) {
        presenter.mActivities = activities;
        return presenter.mActivities;
    }

    public static UnionProfileViewCallback getView(UnionActivityPresenter presenter) {
        return presenter.mView;
    }

    public static List getActivities(UnionActivityPresenter presenter) {
        return presenter.mActivities;
    }

    public static boolean isAdminOf(UnionActivityPresenter presenter) {
        return presenter.mIsAdmin;
    }

    public static boolean setAdmin(UnionActivityPresenter presenter, boolean isAdmin) {
        presenter.mIsAdmin = isAdmin;
        return presenter.mIsAdmin;
    }

    public static int getTotalCount(UnionActivityPresenter presenter) {
        return presenter.mTotalCount;
    }

    public static boolean setQuitPending(UnionActivityPresenter presenter, boolean pending) {
        presenter.mQuitPending = pending;
        return presenter.mQuitPending;
    }

    public static boolean setKickPending(UnionActivityPresenter presenter, boolean pending) {
        presenter.mKickPending = pending;
        return presenter.mKickPending;
    }

    public static boolean setVerified(UnionActivityPresenter presenter, boolean verified) {
        presenter.mVerified = verified;
        return presenter.mVerified;
    }

    public static UnionInfo setUnionInfo(UnionActivityPresenter presenter, UnionInfo unionInfo) {
        presenter.mUnionInfo = unionInfo;
        return presenter.mUnionInfo;
    }

    public static long setTimestamp(UnionActivityPresenter presenter, long timestamp) {
        presenter.mTimestamp = timestamp;
        return presenter.mTimestamp;
    }

    public static boolean setCanManage(UnionActivityPresenter presenter, boolean canManage) {
        presenter.mCanManage = canManage;
        return presenter.mCanManage;
    }

    public static long readUnionId(UnionActivityPresenter presenter) {
        return presenter.mUnionId;
    }

    public static Context contextOf(UnionActivityPresenter presenter) {
        return presenter.getAppContext();
    }

    public static UnionInfo readUnionInfo(UnionActivityPresenter presenter) {
        return presenter.mUnionInfo;
    }

    public static String readUserName(UnionActivityPresenter presenter) {
        return presenter.mUserName;
    }

    public static void clearCaches(long cacheUserId) {
        // Ids of zero or below do nothing. Otherwise the chat room and the conversation built from
        // the same id are both removed.
        if (cacheUserId > 0) {
            CoreProvider.getInstance().getChatModule()
                    .clearChatRoom(ChatRoomUtils.makeChatRoomId(cacheUserId));
            CoreProvider.getInstance().getConversationModule()
                    .removeConversation(ChatRoomUtils.makeChatRoomId(cacheUserId));
        }
    }

    public static void refreshCaches(long cacheUserId) {
        // Only clears; nothing is reloaded here.
        clearCaches(cacheUserId);
    }

    public static void setTransferPending(UnionActivityPresenter o, boolean value) {
        // Unlike the other setters, this one returns nothing.
        o.mTransferPending = value;
    }
}
