/*
 * Applies the result of a group nickname change. On a zero code it updates the cached GroupInfo
 * and writes it back to the group table. For every code it then tells group listeners through
 * notifyNickNameChanged.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.module.system.syncData.SyncDataRequests.OperateCallback;
import com.syvitia.im.core.util.ValueUtils;

/** Change the nickname of the group */
public final class GroupNickNameCallback implements OperateCallback {
    final GroupModule groupModule;
    final long groupId;
    final String nickName;
    public GroupNickNameCallback(GroupModule groupModule, long groupId, String nickName) {
        this.groupModule = groupModule;
        this.groupId = groupId;
        this.nickName = nickName;
    }

    @Override
    public final void onOperateResult(int errCode) {
        if (errCode == 0) {
            // A group missing from the cache is not written, but listeners are still notified.
            final GroupInfo groupInfo = this.groupModule.getGroupInfo(ValueUtils.parseLong(this.groupId));
            if (groupInfo != null) {
                groupInfo.setGroupNickName(this.nickName);
                this.groupModule.getGroupInfoDao().insertOrReplace(groupInfo);
            }

        }
        this.groupModule.notifyNickNameChanged(errCode, this.nickName);
    }

}
