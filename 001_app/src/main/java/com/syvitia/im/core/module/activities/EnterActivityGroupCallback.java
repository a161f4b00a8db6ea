/*
 * Handles the response to entering an activity group. On success it stores the group, replaces the
 * group's member list, updates or creates a user row for each member, marks group data dirty and
 * notifies the module's listeners, then hands the group id on. Any failure yields 0. All local
 * writes sit in one try block whose exceptions are caught, so the id is still returned if a write
 * fails partway.
 */
package com.syvitia.im.core.module.activities;

import com.syvitia.android.im.core.response.EnterActivityGroupResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.ChatOnlineInfoModel;

import java.util.ArrayList;

public final class EnterActivityGroupCallback extends TransferCallback<EnterActivityGroupResponse, Long> {

    private final ActivityModule module;

    public EnterActivityGroupCallback(final ActivityModule module, final ResultCallback callback) {
        super(callback);
        this.module = module;
    }

    @Override
    protected Long transfer(final int errCode, final String errMsg, final int responseCmdId, final EnterActivityGroupResponse data) {
        // 0 is the result for any failure, including a nonzero iRet in the base response when
        // errCode is 0.
        long groupId = 0;
        if (errCode == 0 && data != null && data.tBaseResponse.iRet == 0) {
            try {
                // Called before any module is used below, since the group and contact modules are
                // reached through the holder.
                CoreModuleHolder.getInstance().ensureInitialized();
                // The group user name is derived from the numeric group id by ChatOnlineInfoModel
                // rather than taken from the response.
                final String groupUserName = ChatOnlineInfoModel.toChatIdString(data.iGroupId);
                final GroupInfo groupInfo = new GroupInfo();
                groupInfo.setGroupId(data.iGroupId);
                groupInfo.setGroupUserName(groupUserName);
                // The group nick name comes from the response's introduction text; the group type
                // is always 1 here.
                groupInfo.setGroupNickName(data.tIntroDuce.pcBuff);
                groupInfo.setGroupType(1);
                groupInfo.setTPYInitial(data.tPYInitial.pcBuff);
                groupInfo.setQuanPin(data.tQuanPin.pcBuff);
                groupInfo.setPcChatRoomOwner(data.tOwnerUserName.pcBuff);
                CoreModuleHolder.getInstance().getGroupModule().saveGroupInfo(groupInfo);

                final ArrayList<GroupMemberInfo> gmiList = new ArrayList<>();
                final ArrayList<UserInfo> people = new ArrayList<>();
                // Loops iMemberCount times over ptMemberList, so the array must hold at least that
                // many entries, and every nested string holder and birthday must be non-null.
                for (int i = 0; i < data.iMemberCount; i++) {
                    final GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                    groupMemberInfo.setFlag(0);
                    groupMemberInfo.setModType(1);
                    groupMemberInfo.setRoomId(data.iGroupId);
                    groupMemberInfo.setType(1);
                    groupMemberInfo.setUserName(data.ptMemberList[i].tMemberName.pcBuff);
                    groupMemberInfo.setIJoinTime(data.ptMemberList[i].iJoinTime);
                    groupMemberInfo.setPcDisPlayName(data.ptMemberList[i].tNickName.pcBuff);
                    gmiList.add(groupMemberInfo);

                    // An existing contact row is reused, so its fields not set below keep their
                    // stored values; a new UserInfo is created only when none exists.
                    UserInfo userInfo = CoreModuleHolder.getInstance().getContactListModule().getUserInfo(data.ptMemberList[i].tMemberName.pcBuff);
                    if (userInfo == null) {
                        userInfo = new UserInfo();
                    }
                    userInfo.setUserName(data.ptMemberList[i].tMemberName.pcBuff);
                    userInfo.setBirthDay((int) data.ptMemberList[i].tBirthday.iDay);
                    userInfo.setBirthMonth((int) data.ptMemberList[i].tBirthday.iMonth);
                    userInfo.setBirthYear((int) data.ptMemberList[i].tBirthday.iYear);
                    userInfo.setNickName(data.ptMemberList[i].tNickName.pcBuff);
                    userInfo.setPcSmallHeadImgUrl(data.ptMemberList[i].tSmallHeadImgUrl.pcBuff);
                    userInfo.setSex((int) data.ptMemberList[i].iSex);
                    userInfo.setPyInitial(data.ptMemberList[i].tPYInitial.pcBuff);
                    userInfo.setQuanPin(data.ptMemberList[i].tQuanPin.pcBuff);
                    userInfo.setPcSignature(data.ptMemberList[i].pcSignature);
                    userInfo.setPcLinkId(data.ptMemberList[i].tMemberLinkId.pcBuff);
                    people.add(userInfo);

                }
                // The group's old members are deleted before the new list is inserted, so members
                // who left do not remain. User rows are only upserted, never deleted.
                CoreModuleHolder.getInstance().getGroupModule().deleteGroupMembers(data.iGroupId);
                module.core.getSystemModule().sysModule.getDaoSet().groupMemberInfoDao.insertOrReplaceInTx(gmiList);
                module.core.getSystemModule().sysModule.getDaoSet().userInfoDao.insertOrReplaceInTx(people);

                // The flag is set before listeners are notified, so a listener that reloads
                // already sees it set.
                CoreModuleHolder.getInstance().getGroupModule().groupDataDirty = true;
                module.dispatchToListeners(new AsyncCallbackTask() {

                    @Override
                    public void notifyListener(final CallbackMarker callback) throws Exception {
                        // Assumes every listener notified here is a GroupInfoCallbackAdapter; any
                        // other type fails at this cast.
                        final GroupInfoCallbackAdapter listener = (GroupInfoCallbackAdapter)callback;
                        listener.onGroupInfoChanged();
                    }
                });
            } catch (final Exception e) {
            }
            // Assigned outside the try block, so the id is returned even if saving threw.
            groupId = data.iGroupId;
        }
        return groupId;
    }
}
