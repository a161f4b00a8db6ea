/*
 * Declares one member's view within a room: the room id and user name set first, loading and
 * refreshing the member, many read-only checks and display strings, and actions such as leaving,
 * kicking, inviting, setting admin and editing the remark or member info. The callback reports the
 * loaded member, failure, an admin change, a general change, or a code after an action.
 */
package app.union.member2;

import com.syvitia.im.core.dao.model.UnionMemberInfo;

import app.lifecycle.delegate.ActivityDelegate;

public interface UnionMemberView extends ActivityDelegate {

    /**
     * Paired setter and getter pairs for room id and user name name the member the other calls act
     * on.
     */
    void setRoomId(long roomId);

    long getRoomId();

    void setUserName(String userName);

    String getUserName();

    void loadMember();

    void refreshMember();

    boolean isOwner();

    boolean canManage();

    boolean isOnline();

    int getMemberLevel(long parentId);

    String getUnionName();

    String getMemberRemark();

    boolean isMuted();

    boolean isBlocked();

    boolean isFriend();

    void setRemark(String remark);

    String getNickName();

    String getDisplayName();

    String getMemberTitleName();

    int getMemberCount();

    boolean isRecommended();

    int getMemberFlag();

    String getAvatarUrl();

    /**
     * Takes the room and user name explicitly, unlike the other actions, with flag passed as a
     * string.
     */
    void updateMemberInfo(long roomId, String userName, String flag);

    void leaveUnion();

    void setAdmin(boolean isAdmin);

    void kickMember();

    void inviteMember();

    interface UnionMemberCallback {
        void onMemberLoaded(UnionMemberInfo unionMemberInfo);

        void onMemberFailed();

        void onAdminChanged(boolean isAdmin);

        void onMemberChanged();

        /**
         * onMemberAction carries only a result code, with no hint of which action produced it.
         */
        void onMemberAction(int code);
    }
}
