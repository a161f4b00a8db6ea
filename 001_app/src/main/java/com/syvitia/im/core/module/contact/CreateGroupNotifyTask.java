/*
 * Carries the result of a create-group request to each group listener. GroupModule.createGroup
 * builds it with the final error code and the server reply and passes it to dispatchToListeners,
 * which hands each listener to notifyListener. A zero code reports the new group's user name, and
 * any other code goes to onCreateResult with the raw reply.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.module.chat.ChatOnlineInfoModel;

/** create group callback */
final class CreateGroupNotifyTask extends AsyncCallbackTask {
    final GroupModule groupModule;
    final int resultCode;
    final CreateGroupResponse response;

    CreateGroupNotifyTask(GroupModule groupModule, int errCode, CreateGroupResponse resp) {
        this.groupModule = groupModule;
        this.resultCode = errCode;
        this.response = resp;
    }
    @Override
    public void notifyListener(CallbackMarker listener) throws Exception {
        GroupInfoCallbackAdapter callback = (GroupInfoCallbackAdapter) listener;
        if (this.resultCode == 0) {
            CoreModuleHolder.getInstance().getChatOnlineInfoModule();
            // The user name is derived from the reply's room id, the same way createGroup derives
            // it before saving the group locally.
            String groupUserName = ChatOnlineInfoModel.toChatIdString(response.iChatRoomId);
            callback.onGroupCreated(groupUserName);
        } else {
            callback.onCreateResult(this.resultCode, this.response);
        }
    }
}
