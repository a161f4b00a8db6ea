/*
 * After a successful add-member response, records each returned member as a GroupMemberInfo row
 * for the chat room and refreshes that member's UserInfo. The UserInfo is the one stored in the
 * relation manager, or a new one, filled from the response by groupModule. Both lists are written
 * in separate insert-or-replace transactions, members first. The superclass handler runs afterward
 * in every case.
 */
package app.group.module;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.response.AddGroupMemberResponse;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class AddGroupMemberCallback extends IdentityResultCallback<AddGroupMemberResponse> {
    public final GroupModule groupModule;

    public AddGroupMemberCallback(final GroupModule groupModule, final CacheHolder cacheHolder) {
        super(cacheHolder);
        this.groupModule = groupModule;
    }

    @Override
    public void onResponse(final int errorCode, final String errorMsg, final int cmdSeq, final AddGroupMemberResponse arg) {
        final List<GroupMemberInfo> groupMemberInfos = new ArrayList<>();
        final List<UserInfo> userInfos = new ArrayList<>();

        // Short-circuit evaluation means arg is dereferenced only on error code 0. iMemberCount
        // only decides whether processing happens; the loop itself runs over the length of
        // ptMemberList.
        if (errorCode == 0 && arg.iMemberCount > 0) {
            final MemberResp[] addList = arg.ptMemberList;
            for (int i = 0; i < addList.length; i++) {
                final MemberResp memberResp = addList[i];

                final GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                groupMemberInfo.setRoomId(arg.iChatRoomId);
                groupMemberInfo.setModType(1);
                groupMemberInfo.setUserName(memberResp.tMemberName.pcBuff);
                groupMemberInfo.setIJoinTime(memberResp.iJoinTime);
                groupMemberInfos.add(groupMemberInfo);

                UserInfo userInfo = CoreProvider.getInstance().getRelationManager().queryUserInfo(memberResp.tMemberName.pcBuff);
                // Reusing the stored record keeps any fields that fillUserInfoFromResp does not
                // set. An unknown member starts from a fresh UserInfo.
                if (userInfo == null) {
                    userInfo = new UserInfo();
                }
                groupModule.fillUserInfoFromResp(userInfo, memberResp);
                userInfos.add(userInfo);
            }

            // These are two separate transactions, so if the second one throws, the member rows
            // stay written without their refreshed user records.
            groupModule.getGroupMemberInfoDao().insertOrReplaceInTx(groupMemberInfos);
            groupModule.getUserInfoDao().insertOrReplaceInTx(userInfos);
        }

        super.onResponse(errorCode, errorMsg, cmdSeq, arg);
    }
}
