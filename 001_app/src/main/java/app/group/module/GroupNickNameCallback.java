/*
 * Handles the result of a group nickname change. On code 0 it reloads the group by id and saves
 * the new nickname if the group is known locally; a missing group is skipped silently. For every
 * code it then reports the code and nickname through notifyGroupError.
 */
package app.group.module;

import com.syvitia.im.core.dao.model.GroupInfo;

import app.im.sync.ContactSyncOps;
import app.chat.room.ConvertUtil;

public class GroupNickNameCallback implements ContactSyncOps.ResultCallback {
    public final long groupId;
    public final String nickName;
    public final GroupModule groupModule;

    public GroupNickNameCallback(GroupModule groupModule, long groupId, String groupNickName) {
        this.groupModule = groupModule;
        this.groupId = groupId;
        this.nickName = groupNickName;
    }

    @Override
    public void onResult(int errorCode) {
        if (errorCode == 0) {
            GroupInfo groupInfo = this.groupModule.getGroupInfo(ConvertUtil.toLong(this.groupId));
            if (groupInfo != null) {
                groupInfo.setGroupNickName(this.nickName);
                this.groupModule.updateGroupInfo(groupInfo);
            }
        }
        this.groupModule.notifyGroupError(errorCode, this.nickName);
    }
}
