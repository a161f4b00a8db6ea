/*
 * Abstract base of group-member callbacks with empty bodies, plus a static uid lookup that can be
 * used without an instance.
 */
package app.listener.group;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

import app.listener.Listener;

public abstract class GroupListenerBase implements Listener {
    /**
     * Returns uid when an equal string is in members, and null otherwise; a null or empty uid, or
     * a null or empty list, also yields null. The match is exact and case-sensitive, and null
     * elements never match. For example, "42" in ["7","42"] returns "42".
     */
    public static String findMember(final String uid, final List<String> members) {
        if (TextUtils.isEmpty(uid) || members == null || members.size() <= 0) {
            return null;
        }
        for (String current : members) {
            if (uid.equals(current)) {
                return uid;
            }
        }
        return null;
    }
    public void onMembersAdded(final List<String> a) {
    }
    public void onGroupClear() {
    }
    public void onGroupRoleChanged(int role) {

    }
    public void onMembersRemoved(final List<String> a) {
    }
    public void onGroupFlag(String groupId, boolean flag){

    }
    public void onGroupStatus(String groupId, int status){

    }
    public void onUserUpdated(final UserInfo a) {
    }
    public void onGroupError(int uid, String group){

    }
    public void onGroupCount(int groupCount){

    }
}
