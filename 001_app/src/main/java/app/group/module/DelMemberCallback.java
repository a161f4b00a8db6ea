/*
 * Handles the reply to a delete-group-member request. On success it collects the deleted member
 * names from the response and removes them from the locally known group through
 * GroupModule.deleteMembers. The reply then always goes to the base IdentityResultCallback, which
 * works with the cache holder given at construction.
 */
package app.group.module;

import com.syvitia.android.im.core.model.DelMemberResp;
import com.syvitia.android.im.core.response.DelGroupMemberResponse;
import com.syvitia.im.core.dao.model.GroupInfo;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class DelMemberCallback extends IdentityResultCallback<DelGroupMemberResponse> {
    public final String groupName;
    public final GroupModule groupModule;

    public DelMemberCallback(GroupModule groupModule, CacheHolder cacheHolder, String groupName) {
        super(cacheHolder);
        this.groupModule = groupModule;
        this.groupName = groupName;
    }

    @Override
    public void onResponse(int errorCode, String errorMessage, int opCode, DelGroupMemberResponse response) {
        if (errorCode == 0) {
            // If the group is not known locally, no local deletion happens, but the base class
            // still receives the reply.
            GroupInfo groupInfo = this.groupModule.getGroupInfoByName(this.groupName);
            if (groupInfo != null) {
                // The array is sized by the response's member count while the loop walks the
                // member list, e.g. a count of 2 with two entries yields both names in list order.
                String[] members = new String[((int) response.iMemberCount)];
                DelMemberResp[] memberList = response.ptMemberList;
                for (int index = 0; index < memberList.length; index++) {
                    members[index] = memberList[index].tMemberName.pcBuff;
                }
                this.groupModule.deleteMembers(groupInfo.getGroupId(), members);
            }
        }
        super.onResponse(errorCode, errorMessage, opCode, response);
    }
}
