/*
 * Declares the operations of a union management screen: loading and refreshing the union, adding,
 * removing, updating, freezing and checking members, setting roles and titles, and reading or
 * setting its name, notice, flag, room, lock and open state. Most calls are given a member, title
 * or union object or id. The nested callback reports a change or failure code, a member set with
 * its code and id, two kinds of search result lists, and the result of adding child room members.
 */
package app.union.member2;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.im.core.response.AddChildChatRoomMemberResponse;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

public interface UnionMemberManageView extends ActivityDelegate {
    String getUnionName();

    void loadUnionManage();

    int getUnionRole(long roleOrUser);

    boolean isAdmin(UnionMemberInfo unionMemberInfo);

    /**
     * Takes both a room id and a union id together with the user names to add.
     */
    void addUnionMembers(long roomId, long unionId, String[] userNames);

    void removeUnionMember(UnionMemberInfo unionMemberInfo);

    int getUnionMemberCount();

    /**
     * The mode int is passed with the id and title to choose how the role is set.
     */
    void setMemberRole(Long id, String title, int mode);

    void updateUnionMember(UnionMemberInfo unionMemberInfo);

    void updateUnionTitle(UnionMemberTitle titleInfo);

    /**
     * A title is looked up by its own id within one union.
     */
    UnionMemberTitle getMemberTitle(long titleId, long unionId);

    UnionInfo getUnionInfo(long groupId);

    void setUnionRoom(long unionId);

    boolean isUnionOpen();

    void setUnionNotice(String notice);

    boolean isUnionLocked();

    void refreshUnion();

    void saveUnion();

    boolean isBanned(UnionMemberInfo unionMemberInfo);

    /**
     * Checks one title against one member id.
     */
    boolean isTitleAssigned(long memberId, long titleId);

    void freezeMember(UnionMemberInfo unionMemberInfo);

    ArrayList<String> getUnionNames();

    long getUnionLevel(long levelKey);

    int getFlag();

    /**
     * getFlag and setUnionFlag read and write the same int flag.
     */
    void setUnionFlag(int unionFlag);

    long getRoomId();

    interface UnionManageCallback {
        /**
         * onManageChanged carries no data, while onManageFailed carries only a code.
         */
        void onManageChanged();

        void onManageFailed(int code);

        /**
         * onMemberSet gets a boxed Long id, which may be null, together with its code.
         */
        void onMemberSet(int code, Long memberId);

        void onSearchLoaded(List<SearchBean> searchBeans);

        /**
         * Gets the code and the full response of an add-child-room-members request.
         */
        void onChildMemberAdded(int code, AddChildChatRoomMemberResponse response);

        void onSearchResults(List<SearchBean> searchBeans);
    }
}
