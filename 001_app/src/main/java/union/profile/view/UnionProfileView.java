/*
 * Contract for the union profile screen. The outer interface is the query-and-command side,
 * covering union and member data, role flags, name and introduction checks and setters, and member
 * management. The nested callback is the push side that the presenter's callbacks and listeners
 * report results into.
 */
package union.profile.view;

import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionSignRecordInfo;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface UnionProfileView extends ActivityDelegate {
    boolean canDisband();

    /**
     * Called by listeners after union list loads, state replies and group clears; those callers
     * ignore the returned flag.
     */
    boolean checkUnionMember(long unionId);

    UnionInfo getCachedUnionInfo();

    String getCoverThumbUrl();

    String getCoverUrl();

    String getGameId();

    String getGroupNickName();

    String getHeadImageUrl();

    String getHeadUrl();

    String getIntroduction();

    String getMemberIcon(long unionId);

    List getMemberList();

    String getMemberNickName(long unionId);

    Long getMemberFlags();

    String getMemberTitle(long unionId);

    String getUnionName();

    boolean isAdmin();

    boolean isFollowing();

    boolean isLoading();

    boolean isNameValid(String nickName);

    boolean isOwner();

    boolean isUnionPublic();

    void removeAdmin(long j);

    void removeMember(long userId);

    void setIntroduce(String introduce);

    String stripRoomTags(String roomId);

    boolean setMyNickName(long unionId, String name);

    void refreshData();

    void refreshMember(long j);

    void removeFromBlacklist(long j);

    void updateMemberNote(long unionId, String note, String userName);

    void updateUnionName(long id, String name);

    void setRole(long unionId, int role);
    boolean isGroupNameValid(String groupName);

    /**
     * Callbacks reach this interface through UnionActivityPresenter.getView, and most of them test
     * it for null first.
     */
    interface UnionProfileViewCallback {
        void onStatusChanged(int status);
        /**
         * total is a list response's total count narrowed to int. count is 0 when sent alongside
         * the raw total and is the counted entries once the list is built.
         */
        void onCountChanged(int total, int count);

        void onItemAdded(int code, Long id);

        void onItemRemoved(int code, Long id);

        void onToggle(boolean enabled);

        void onTextChanged(String text);

        void onMessageError(int code, String value);

        void onNotJoined();

        void onPageChanged(int page);

        /**
         * Receives the union id, today's sign count, whether the user signed today and the max
         * sign score count, in that order.
         */
        void onRecordUpdated(int code, long id, long total, boolean added, long total2);

        /**
         * Called for every dismissal result, success code 0 included.
         */
        void onFailed(int code);

        void onTextLoaded(String text);

        void onUnionLoaded(long uId, UnionInfo info, List<UnionMemberInfo> members);

        void onMedalsLoaded(List<MedalInfo> list);

        /**
         * Receives the small and big background URLs, the big one falling back to the big head
         * URL.
         */
        void onPairChanged(String first, String second);

        void onPairResult(String first, String second);

        void onChatRoomNameLoaded(String chatRoomName);

        void onPcIntroduceLoaded(String pcIntroduce);

        /**
         * gameGroupId is filled from the union's parent room id.
         */
        void onGameInfoLoaded(String gameName, String pcGameSmallIconUrl, long gameGroupId, long gameId);

        void onFollowChanged(boolean following, long gameGroupId);

        void onRefresh();

        void onVerifyResult(int code, VerifyChatRoomMemberResponse response);

        void onMemberUpdated(UnionMemberInfo info);

        void onPointsLoaded(GetRoomPointsResponse ximEvent);
    }

    boolean isSignedToday();

    String getBindEmail();

    boolean setUnionIntroduction(String intro);

    boolean setUnionName(String name);

    void updateUnionInfo(long unionId, String name, long scoreCount, boolean signed);

    long getUnionId();

    UnionInfo getUnionInfo(long unionId);

    boolean isValidName(String name);

    String getAccountName();

    UnionSignRecordInfo getSignRecord(long unionId, String date);
}
