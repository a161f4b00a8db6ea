/*
 * Declares member editing operations: adding members with a description, adding them to a room
 * with optional bot settings, removing by prefix, and updating one member's title, memo and
 * remark, plus two text getters.
 */
package app.union.member2;

import com.syvitia.android.im.core.model.MemberReq;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.ArrayList;

public interface MemberEditView extends ActivityDelegate {

    void addMembers(String prefix, String desc, String type, ArrayList<MemberReq> members);

    /**
     * Unlike addMembers, this takes a room id, an addBot flag and a botId instead of a
     * description.
     */
    void addMembersToRoom(String prefix, ArrayList<MemberReq> memebrs, long roomId, boolean addBot, String botId, String type);

    void removeMember(String prefix);

    void updateMember(long roomId, String memberId, String title, String memo, String remark);

    String getMemberFilter();

    String getMemberTitle();

    interface MemberEditCallback {
        /**
         * onMemberAdded and onMemberRemoved each pair a result code with an id, while
         * onMemberEditFinished carries nothing.
         */
        void onMemberAdded(int code, long roomId);

        void onMemberEditFinished();

        void onMemberRemoved(int code, long memberId);
    }
}
