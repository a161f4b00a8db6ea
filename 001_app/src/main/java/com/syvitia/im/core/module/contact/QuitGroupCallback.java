/*
 * Handles the reply to leaving a group. On success it derives the group user name from the quit
 * room id, removes its recent-message entry and clears its contact flag bit. It then passes the
 * reply to the base IdentityCallback in every case.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.android.im.core.response.QuitGroupResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.util.ChatIdUtil;

public final class QuitGroupCallback extends IdentityCallback<QuitGroupResponse> {

    final GroupModule groupModule;

    public QuitGroupCallback(GroupModule groupModule, ResultCallback<QuitGroupResponse> resultCallback) {
        super(resultCallback);
        this.groupModule = groupModule;
    }

    @Override
    public final void onResponse(int errCode, String pszErrMsg, int pszMsgTips, QuitGroupResponse data) {
        QuitGroupResponse response = data;
        if(errCode == 0){
            String groupUserName = ChatIdUtil.buildGroupId(response.tQuitChatRoom.iChatRoomId);
            //clear chat history
            CoreModuleHolder.getInstance().getRecentMsgModule().deleteRecentMsg(groupUserName);
            //delete contacttype
            ContactModule.clearFlagBit(groupUserName);
            // Forces GroupModule's next cached read to reload from the database.
            this.groupModule.groupDataDirty = true;
        }
        super.onResponse(errCode, pszErrMsg, pszMsgTips, response);
    }
}
