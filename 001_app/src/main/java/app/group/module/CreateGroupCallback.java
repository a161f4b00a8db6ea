/*
 * Handles the server reply to a group creation request. On success it derives the group user name
 * from the returned room id, saves a new GroupInfo if none exists locally, marks group creation in
 * MingleConfig and then reports to the module. A failure code skips the saving and is reported the
 * same way with the original response.
 */
package app.group.module;

import app.chat.room.ChatRoomUtils;
import com.syvitia.android.im.core.response.BaseResponse;
import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.android.im.core.response.Response;
import com.syvitia.im.core.dao.model.GroupInfo;

import app.net.api.ResponseListener;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;

public class CreateGroupCallback implements ResponseListener<CreateGroupResponse> {
    public final GroupModule groupModule;

    public CreateGroupCallback(GroupModule groupModule) {
        this.groupModule = groupModule;
    }

    @Override
    public void onResponse(int errorCode, String errorMessage, int opCode, CreateGroupResponse response) {
        if (response == null) {
            // The failure response built here is not passed on
            Response failedResponse = new CreateGroupResponse();
            failedResponse.tBaseResponse = new BaseResponse();
            failedResponse.tBaseResponse.iRet = -1;
        }
        if (errorCode == 0) {
            try {
                String groupUserName = ChatRoomUtils.makeGroupId(response.iChatRoomId);
                GroupInfo groupInfo = this.groupModule.getGroupInfoByName(groupUserName);
                // An existing local record is left unchanged; only a missing one is created, with
                // group type 1 and the names from the response.
                if (groupInfo == null) {
                    groupInfo = new GroupInfo();
                    groupInfo.setGroupId(response.iChatRoomId);
                    groupInfo.setGroupUserName(groupUserName);
                    groupInfo.setGroupNickName(response.tIntroDuce.pcBuff);
                    groupInfo.setGroupType(1);
                    groupInfo.setTPYInitial(response.tPYInitial.pcBuff);
                    groupInfo.setQuanPin(response.tQuanPin.pcBuff);
                    CoreProvider.getInstance().getGroupModule().updateGroupInfo(groupInfo);
                }
                MingleConfig.getInstance().markGroupCreated();
            } catch (Exception ignored) {
                // Any exception while saving, including one from reading a null response under
                // code 0, turns the reported code into -1 and skips markGroupCreated.
                errorCode = -1;
            }
        }
        // Reached on every path, so listeners hear about both success and failure.
        this.groupModule.notifyCreateGroup(errorCode, response);
    }
}
