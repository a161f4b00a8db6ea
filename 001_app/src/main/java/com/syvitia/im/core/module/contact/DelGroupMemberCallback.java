/*
 * Handles the server reply to removing members from one group, named at construction. On success
 * it mirrors the removal in the local member table. In every case it then passes the reply to the
 * base IdentityCallback along with the wrapped ResultCallback.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.android.im.core.model.DelMemberResp;
import com.syvitia.android.im.core.response.DelGroupMemberResponse;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GroupInfo;

public final class DelGroupMemberCallback extends IdentityCallback<DelGroupMemberResponse> {
    private final GroupModule groupModule;
    private final String groupUserName;
    public DelGroupMemberCallback(GroupModule groupModule, ResultCallback<DelGroupMemberResponse> resultCallback,
                                  String groupUserName) {
        super(resultCallback);
        this.groupModule = groupModule;
        this.groupUserName = groupUserName;
    }

    @Override
    public final void onResponse(int errCode, String pszErrMsg, int pszMsgTips, DelGroupMemberResponse data) {
        DelGroupMemberResponse response = data;
        if(errCode == 0){//delete group members
            // The group must be in GroupModule's cache. Otherwise no rows are deleted, but the
            // reply is still passed on.
            GroupInfo groupInfo = this.groupModule.getGroupInfoByUserName(groupUserName);
            if(groupInfo != null){
                String[] requestMemberUserNames = new String[(int) response.iMemberCount];
                // Names are taken from the reply in order and deleted for this group id only. For
                // example, two returned entries give a two-name array.
                for (int i = 0; i < response.ptMemberList.length; i++) {
                    DelMemberResp member = response.ptMemberList[i];
                    requestMemberUserNames[i] = member.tMemberName.pcBuff;
                }
                this.groupModule.deleteGroupMembers(groupInfo.getGroupId(), requestMemberUserNames);
            }
        }
        super.onResponse(errCode, pszErrMsg, pszMsgTips, response);
    }
}
