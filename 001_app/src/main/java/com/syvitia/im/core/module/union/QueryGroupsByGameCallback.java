/*
 * Refreshes the locally stored medals of the groups returned by a query for groups by game. On
 * success it walks both the without-verify and with-verify group lists, turning each medal of a
 * group into a MedalInfo row and noting that group's id. It then deletes the stored medals of
 * those groups and inserts the new rows in one transaction. A group's old medals are therefore
 * replaced, not merged. The reply is then forwarded as is, and transfer yields the same object.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.model.MedalItem;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.im.core.response.QueryGroupsByGameResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MedalInfo;

import java.util.ArrayList;

public final class QueryGroupsByGameCallback extends TransferCallback {
    final UnionModule unionModule;

    public QueryGroupsByGameCallback(UnionModule unionModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.unionModule = unionModule;
    }

    @Override
    public final void onResponse(int code, String msg, int responseCmdId, Object data) {
        QueryGroupsByGameResponse queryGroupsByGameResponse = (QueryGroupsByGameResponse) data;
        if (code == 0) {
            ArrayList<MedalInfo> medalList = new ArrayList<>();
            ArrayList<Long> groupIdList = new ArrayList<>();
            if (queryGroupsByGameResponse.ptChatRoomWithoutVerifyList != null && queryGroupsByGameResponse.ptChatRoomWithoutVerifyList.length > 0) {
                for (SearchGroupsItem searchGroupsItem : queryGroupsByGameResponse.ptChatRoomWithoutVerifyList) {
                    // Groups without medals are skipped entirely and their id is not noted, so
                    // their stored medals stay in place.
                    if (!(searchGroupsItem.tMedals == null || searchGroupsItem.tMedals.ptMedalList == null || searchGroupsItem.tMedals.ptMedalList.length <= 0)) {
                        for (MedalItem medalItem : searchGroupsItem.tMedals.ptMedalList) {
                            MedalInfo medalInfo = new MedalInfo();
                            medalInfo.setChatroomId(searchGroupsItem.iGroupId);
                            medalInfo.setIMedalId(medalItem.iMedalId);
                            medalInfo.setTImgUrl(medalItem.tImgUrl.pcBuff);
                            medalList.add(medalInfo);
                        }
                        // Each group's id is added once, after all of its medals. For example, a
                        // group with three medals gives three rows and one id.
                        groupIdList.add(Long.valueOf(searchGroupsItem.iGroupId));
                    }
                }
            }
            // Same handling as the first list. A group present in both lists adds its id twice,
            // which only repeats its delete.
            if (queryGroupsByGameResponse.ptChatRoomWithVerifyList != null && queryGroupsByGameResponse.ptChatRoomWithVerifyList.length > 0) {
                for (SearchGroupsItem searchGroupsItem : queryGroupsByGameResponse.ptChatRoomWithVerifyList) {
                    if (!(searchGroupsItem.tMedals == null || searchGroupsItem.tMedals.ptMedalList == null || searchGroupsItem.tMedals.ptMedalList.length <= 0)) {
                        for (MedalItem medalItem : searchGroupsItem.tMedals.ptMedalList) {
                            MedalInfo medalInfo = new MedalInfo();
                            medalInfo.setChatroomId(searchGroupsItem.iGroupId);
                            medalInfo.setIMedalId(medalItem.iMedalId);
                            medalInfo.setTImgUrl(medalItem.tImgUrl.pcBuff);
                            medalList.add(medalInfo);
                        }
                        groupIdList.add(Long.valueOf(searchGroupsItem.iGroupId));
                    }
                }
            }
            if (groupIdList.size() > 0) {
                // Deleting first matters: inserting alone would keep stored medals that the server
                // no longer lists for these groups.
                this.unionModule.deleteMedals(groupIdList);
            }
            if (medalList.size() > 0) {
                this.unionModule.core.getSystemModule().sysModule.getDaoSet().medalInfoDao.insertOrReplaceInTx(medalList);
            }
        }
        // Called whatever the code is; local storage is touched only when the code is 0.
        super.onResponse(code, msg, responseCmdId, queryGroupsByGameResponse);
    }

    @Override
    protected final Object transfer(int code, String msg, int responseCmdId, Object data) {
        return (QueryGroupsByGameResponse) data;
    }
}
