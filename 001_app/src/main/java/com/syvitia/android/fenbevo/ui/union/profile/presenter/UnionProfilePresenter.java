/*
 * Defines the contract between a union profile screen and its presenter. The nested View2 is the
 * screen side: it receives text, image URLs, member data and the result code of each request the
 * presenter starts. The outer interface is the presenter side. Its getters read cached union and
 * account data. Its load methods start fetches whose results come back through View2. Its update,
 * quit, close and verify methods start requests and return a boolean that says whether the request
 * was issued. In UnionProfilePresenterImpl, loadUnion stores the union id that the other getters
 * and actions use, so it is called first.
 */
package com.syvitia.android.fenbevo.ui.union.profile.presenter;

import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionSignRecordInfo;

import java.util.List;

public interface UnionProfilePresenter extends ActivityPresenter {
    /**
     * Callbacks the presenter makes into the screen from its request callbacks; several carry the
     * raw result code ret, which UnionProfilePresenterImpl treats as success only when it is 0.
     */
    interface View2 {
        public void setGameInfo(String gameName, String gameUrl, long parentRoomId);

        /**
         * 更新Union的基本信息
         */
        public void setUnionInfoText(String unionDescUrl, String unionNoticeUrl);

        /**
         * 更新Badge信息
         */
        public void setBadgeInfo(String smallBadgeUrl, String bigBadgeUrl);

        /**
         * 其他信息
         */
        public void setUnionId(String unionId);

        public void setIntroduceText(String memo);

        public void setCreateTime(String time);

        public void setChatRoomName(String name);

        void onSelfMemberLoaded(UnionMemberInfo memberInfo);

        public void onMemberCountLoaded(int memberCount);

        public void onUnionDataLoaded(long unionId, UnionInfo unionInfo, List<UnionMemberInfo> memberInfoList);

        void onLoadError(int errCode);

        void onLoadFailed();

        void onUnionRemoved();

        public void onJoinStateChanged(boolean enabled, long roomId);

        /**
         * The unionId argument is the Long room id taken from the quit response, so it can be
         * null.
         */
        public void onQuitResult(int ret, Long unionId);

        public void onCloseResult(int ret, Long unionId);

        public void onIntroduceUpdated(int ret, String introduce);

        public void onReportResult(int ret);

        void onRoomPointsLoaded(GetRoomPointsResponse response);

        void onActivityCountLoaded(int total, int unread);

        void onVerifyMemberResult(int ret, VerifyChatRoomMemberResponse response);

        void onMedalsLoaded(List<MedalInfo> medals);

        void onMedalWorn(MedalInfo medal);

        /**
         * UnionProfilePresenterImpl reaches this from applyUnionSettings once the sign-in sync
         * succeeds, with the counts taken from the sync response.
         */
        void onSignInResult(int ret, long resultUnionId, long todaySignCount, boolean signToday, long signMaxCount);

        void onSignStateLoaded(boolean signedToday);
    }

    boolean isSignedToday();

    boolean isSignStateKnown();

    long getUnionId();

    String getUnionName();

    String getGroupNickName();

    String getUnionNotice();

    String getUnionUserName();

    String getUnionDesc();

    String getIntroduce();

    String getUnionBadge();

    String getUnionIcon();

    boolean isRoomEnabled();

    String getGameName();

    String getBindEmail();

    String getGameId();

    /**
     * Raw List of UnionMemberInfo; the implementation returns null instead of an empty list.
     */
    List getMemberList();

    UnionInfo getUnionInfo();

    UnionInfo getUnionInfoById(long unionId);

    String getAccountName();

    long getMemberCount(long unionId);

    long getMemberLimit(long unionId);

    Long getUserFlag();

    boolean isMemberFlagSet();

    boolean isOpenJoin();

    void applyUnionSettings(long unionId, String inviteMessage, long giftDuration, boolean openJoin);

    boolean updateGameName(String gameName);

    boolean quitUnion();

    boolean closeUnion(String pwd);

    boolean isUnionMember(long unionId);

    String stripGroupTags(String memberNames);

    boolean updateAnnouncement(String announcement);

    boolean updateIntroduce(String introduce);

    boolean updateUnionName(String unionName);

    void loadUnion(long unionId);

    void loadAdminChannel(long unionId);

    void loadMemberCount(long unionId);

    void loadRoomPoints(long unionId);

    void reportUnion(long unionId, int reportType);

    void loadActivities(long unionId);

    void refreshActivities(String langName);

    boolean verifyMember(long unionId, String userName);

    void wearMedal(MedalInfo info);

    UnionSignRecordInfo getSignRecord(long unionId, String userName);

    /**
     * Static helper that only forwards time to the given view's setCreateTime, so o must be
     * non-null.
     */
    public static void setCreateTime(View2 o, String time) {
        o.setCreateTime(time);
    }
}
