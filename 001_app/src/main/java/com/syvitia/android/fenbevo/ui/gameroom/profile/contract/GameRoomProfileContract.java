package com.syvitia.android.fenbevo.ui.gameroom.profile.contract;

import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.UnionSignRecordInfo;

import java.util.List;

/**
 * Presenter contract for the game room profile screen. Most results reach the screen later through
 * GameRoomProfileView callbacks, not through return values.
 */
public interface GameRoomProfileContract extends ActivityPresenter{

    /**
     * Callbacks the presenter uses to fill the profile screen. Several may fire again when the
     * room is reloaded, so each must tolerate repeated calls.
     */
    interface GameRoomProfileView {

        /**成员信息和公会信息加载完成
         *
         * @param chatRoomId      公会id
         * @param groupInfo  公会信息
         * @param members    成员列表信息
         */
        void onMembersLoaded(long chatRoomId, GameRoomInfo groupInfo, List<GameRoomMemberInfo> members);

        /**
         * 修改话题的返回
         * @param errCode    返回的错误码
         * @param topic      公会话题
         */
        void onTopicUpdated(int errCode, String topic);

        /**获取公会成员信息后的回调
         *
         * @param resp 成员信息,{@link GameRoomMemberInfo}
         */
        void onSelfMemberLoaded(GameRoomMemberInfo resp);

        /**设置公会的背景
         *
         * @param coverThumb  缩略图
         * @param cover       大图
         */
        void setRoomInfo(String coverThumb, String cover);

        /**设置公会的大小头像
         *
         * @param headThumb 缩略图
         * @param head      大图
         */
        void setRoomLogos(String headThumb,String head);

        /**设置公会创建时间
         *
         * @param date 日期
         */
        void setRoomCreateDate(String date);

        /**设置公会的Id
         *
         * @param idText  公会id
         */
        void setRoomId(String idText);

        /**设置公会的话题
         *
         * @param topic  话题内容
         */
        void setRoomTopic(String topic);

        /**
         * 设置公会名
         * @param name 公会名
         */
        void setRoomGroupName(String name);

        /**设置公会的游戏相关名称及Logo
         *
         * @param gameName  游戏名称
         * @param logoUrl   小icon url
         * @param bigLogoUrl 大icon url
         */
        void setGameInfo(String gameName,String logoUrl,String bigLogoUrl);

        /**公会信息加载失败的回调
         *
         */
        void onLoadFailed();

        /**
         * SyncGroupSignInRecordRequest 结果
         * @param iResult 返回结果码
         * @param iSyncCount 同步数
         * @param iTodaySignCount 签到次数
         * @param bAlertScore 积分提醒
         * @param iMaxSignScoreCount 最大积分
         */
        void onSignStatusLoaded(int iResult, long iSyncCount, long iTodaySignCount, boolean bAlertScore, long iMaxSignScoreCount);

        /**
         * Receives the member count reported by the server, narrowed to int.
         */
        void onMemberCountLoaded(int memberCount);

        /**
         * 公会活动，
         * @param totalCount 活动数
         * @param gameClubCount 游戏内活动数
         */
        void onActivitiesLoaded(int totalCount,int gameClubCount);

        /**
         * 公会消息提醒状态变化
         */
        void onNotifyChanged(boolean isOn);

        /**
         * 公会信息加载完成
         */
        void onMemberStatusChanged(boolean loaded, long parentRoomId);

        /**
         * Called with the medal returned by a successful apply request. Failures are shown as a
         * toast instead.
         */
        void onMedalApplied(MedalInfo medalInfo);

        /**
         * 积分内容加载完成
         * @param resp 积分信息
         */
        void onRoomPointsLoaded(GetRoomPointsResponse resp);

        /**
         * 勋章内容加载完成
         * @param medalInfos 勋章列表
         */
        void onMedalsLoaded(List<MedalInfo> medalInfos);

        /**
         * 公会信息重新加载后的回调
         */
        void onRoomReloaded();
    }

    /**
     * 改变公会名
     * @param newName 新名称
     * @return 是否改变公会名称
     */
    boolean updateRoomName(String newName);

    /**
     * Returns true when a change request was sent. Returns false when the presenter is not ready
     * or the name matches the cached one.
     */
    boolean updateGameName(String gameName);

    /**
     * Returns true when the topic request was sent. The outcome arrives through onTopicUpdated.
     */
    boolean updateRoomTopic(String topic);

    /**
     * Returns true when a change request was sent. An unchanged description sends nothing and
     * returns false.
     */
    boolean updateRoomDescription(String description);

    /**是否已收到公会的消息提醒设置
     *
     */
    boolean isRoomInList();

    /**公会消息是否是显示
     *
     */
    boolean isNotifyEnabled();

    /**同步公会签到记录
     *
     * @param roomId 公会id，小于等于0时不处理
     */
    void updateRoomSettings(long roomId, String groupId, long points, boolean isAdd);

    /**公会是否已经加载
     *
     */
    boolean isRoomLoaded();

    /**是否有管理员权限
     *
     */
    boolean hasAdminRole();

    /** 数据初始化
     *
     * @param gameRoomId  公会Id
     */
    void loadRoom(long gameRoomId);

    /**
     * 加载公会成员数
     * @param roomId 公会id
     */
    void loadMemberCount(long roomId);

    /**
     * Reads the locally held sign record for this room and user.
     */
    UnionSignRecordInfo getUnionSignRecord(long unionId, String userName);

    /**
     * 获取公会的签到次数
     * @param unionId 公会ID
     * @return 签到次数
     */
    long getUnionSignCount(long unionId);

    /**
     * 获取公会的积分
     * @param unionId 公会ID
     * @return 积分
     */
    long getUnionScore(long unionId);

    /**
     * 公会活动加载
     * @param unionId 公会id
     */
    void loadActivities(long unionId);

    /**
     * 重新加载活动
     */
    void reloadActivities(String unionId);

    /**
     * 加载公会积分信息
     * @param roomId 公会id
     */
    void loadRoomPoints(long roomId);

    /**
     * 加载公会管理频道信息
     * @param roomId 公会id
     */
    void loadAdminChannel(long roomId);

    /**是否 block 好友
     *
     * @param userId 用户id
     */
    boolean isBlockedUser(long userId);

    /**获取公会的角色ID，不同的ID代表不同的权限
     *
     */
    Long getMemberRoleFlags();

    /**
     * Returns the cached room info, or null before the room is cached.
     */
    GameRoomInfo getGameRoomInfo();

    /**获取公会的 userName(iRoomId)--公会ID
     *
     */
    String getGameRoomUserName();

    /**获取成员的userName(iUserId)--成员ID
     *
     */
    String getUserName();

    /**获取公会的名字
     *
     */
    String getUnionName();

    /**
     * The room id set by the last loadRoom call.
     */
    long getRoomId();

    String getRoomCreateDate();

    /**获得公会图片
     *
     */
    String getRoomSmallIcon();

    /**
     * This user's display name inside the room, or null if they are not a cached member.
     */
    String getGroupNickName();

    String getRoomDisplayName();

    /**获取公会图片或者背景大图
     *
     */
    String getRoomBigIcon();

    /**
     * Empty string, not null, when the room is not cached.
     */
    String getRoomTopic();

    /**
     * Package of the room's game, or null when there is no game id or no match.
     */
    String getGamePackage();

    /**
     * 去掉名称中的 @group 和 @chatroom
     */
    String stripRoomPrefix(String roomName);

    /**
     * medalInfo must not be null. The result arrives through onMedalApplied.
     */
    void applyMedal(MedalInfo medalInfo);

}
