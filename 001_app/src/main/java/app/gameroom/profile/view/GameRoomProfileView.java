/*
 * Defines the contract between the game room profile screen and the logic behind it. The outer
 * interface extends ActivityDelegate and exposes queries about the room and the current user, plus
 * commands to reload, rename, sign and remove members. ProfileUpdateListener lists the display
 * calls that push loaded data onto the screen. AvatarOptionClickListener reaches the outer
 * interface through the activity's getPresenter to read the head image URLs.
 */
package app.gameroom.profile.view;

import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.UnionSignRecordInfo;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface GameRoomProfileView extends ActivityDelegate
{

    void updateRoomId(final long roomId);

    boolean isMember(final long unionId);

    boolean isAdmin();

    boolean isSignEnabled();

    boolean isUnionMember();

    String getRoomIcon();

    String getRoomName();

    boolean containsUser(final String userName);

    void setUnionId(final long roomId);

    /**
     * AvatarOptionClickListener passes this as the single full-size URL to the photo browser,
     * paired with the getUserHeadUrl value below as the preview.
     */
    String getUserBigHeadUrl();

    boolean isSameUser(final String userId);

    String getRoomTopic();

    List getRoomMembers();

    boolean isCurrentUser(final String userName);

    String getGameName();

    String getRoomNote();

    boolean isSigned();

    void onSignUpdated(final long roomId,
                       final String userName,
                       final long reason,
                       final boolean isRecordToday);

    void updateNickName(final long l,
                        final String userName,
                        final String nick);

    UnionSignRecordInfo getSignRecord(final long roomId, final String userName);

    boolean isSignInProgress();

    void removeMember(final long unionId);

    String getGroupNickName();

    long getUnionId();

    String getUserName();

    void reload();

    void reloadById(final long roomId);

    String getUserNickName();

    void setTopic(final String topic);

    String resolveNickName(final String userName);

    /**
     * Supplies the preview URL for the photo browser opened from the avatar option list.
     */
    String getUserHeadUrl();

    Long getCurrentRoomId();

    boolean isBlocked(final String userName);

    GameRoomInfo getRoomInfo();

    /**
     * As a member of an interface, this is implicitly public and static, so it can be implemented
     * on its own without implementing GameRoomProfileView.
     */
    interface ProfileUpdateListener
    {

        void showGroupInfo(final String smallImageUrl, final String bigImageUrl);

        void showSignCount(final int signCount);

        void showActivityCount(final int activities, final int week);

        void showTopic(final String topic);

        void showGroupName(final String tGroupName);

        void onExitRoom();

        void showMedals(final List<MedalInfo> medals);

        void showMemberInfo(final GameRoomMemberInfo member);

        void showRoomPoints(final GetRoomPointsResponse response);

        void showUnionStatus(final boolean isMember, final long parentUnionId);

        /**
         * All arguments are positional and four of the five are numeric, so swapped arguments
         * still compile; callers must follow this exact order.
         */
        void showSignStatus(final int errorCode,
                            final long signCount,
                            final long reason,
                            final boolean signAllowed,
                            final long currentRank);

        void showRoomDetail(final long roomId, final GameRoomInfo unionInfo, final List<GameRoomMemberInfo> members);

        void showGameInfo(final String gameName,
                          final String smallImageUrl,
                          final String bigImageUrl,
                          final long shadowIcon);

        void showSignError(final int errorCode, final String userNickName);

        void showLoadError();

        void setJoinState(final boolean status);

        void showRoomId(final String tRoomId);

        void showMemberCount(final String roomInfo);

        void showUserAvatar(final String small, final String big);
    }
}
