/*
 * Caches the medals attached to groups in a query-by-game reply. onResponse casts the untyped
 * reply and hands it to onGroupsLoaded. That method walks the groups without verification and with
 * verification, builds one MedalInfo row per medal, deletes the stored medals of each group that
 * has medals, and inserts the new rows in one transaction before forwarding to the base
 * onResponse. transform returns the reply object as received; extractGroupsResponse returns its
 * input.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.model.MedalItem;
import com.syvitia.android.im.core.model.MedalsInfo;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.im.core.response.QueryGroupsByGameResponse;
import com.syvitia.im.core.dao.model.MedalInfo;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

import java.util.ArrayList;
import java.util.List;

public class QueryGroupsByGameCallback extends AbstractResultCallback<Object, Object> {
    public final UnionModule unionModule;

    public QueryGroupsByGameCallback(UnionModule unionModule, CacheHolder callback) {
        super(callback);
        this.unionModule = unionModule;
    }

    @Override
    public void onResponse(int errorCode, String error, int authType, Object o) {
        // The cast throws ClassCastException for any other reply type; a null reply casts to null.
        QueryGroupsByGameResponse data = (QueryGroupsByGameResponse) o;
        onGroupsLoaded(errorCode, error, authType, data);
    }

    @Override
    public Object transform(int errorCode, String error, int authType, Object o) {
        QueryGroupsByGameResponse data = (QueryGroupsByGameResponse) o;
        data = extractGroupsResponse(errorCode, error, authType, data);
        // The original object is returned, so what extractGroupsResponse returns does not change
        // the result.
        return o;
    }

    public void onGroupsLoaded(int errorCode, String error, int authType, QueryGroupsByGameResponse data) {
        // Medal caching runs only on success; the base onResponse at the end is called either way.
        if (errorCode == 0) {
            List<MedalInfo> medals = new ArrayList<>();
            List<Long> roomIds = new ArrayList<>();
            SearchGroupsItem[] ptList;
            if ((ptList = data.ptChatRoomWithoutVerifyList) != null && ptList.length > 0) {
                for (SearchGroupsItem item : ptList) {
                    // Groups with no medals are skipped, and their ids are not added to roomIds,
                    // so their stored medals are neither deleted nor replaced.
                    if (item.tMedals != null && item.tMedals.ptMedalList != null && item.tMedals.ptMedalList.length > 0) {
                        // exist Medals
                        for (MedalItem sItem : item.tMedals.ptMedalList) {
                            MedalInfo medal = new MedalInfo();
                            medal.setChatroomId(item.iGroupId);
                            medal.setIMedalId(sItem.iMedalId);
                            medal.setTImgUrl(sItem.tImgUrl.pcBuff);
                            medals.add(medal);
                        }
                        // Each group adds one room id after its medals. For example, a group with
                        // three medals adds three rows and one id.
                        roomIds.add(item.iGroupId);
                    }
                }
            }
            // The verified list is handled exactly like the unverified one, and feeds the same
            // medal and room id lists.
            if ((ptList = data.ptChatRoomWithVerifyList) != null && ptList.length > 0) {
                for (SearchGroupsItem item : ptList) {
                    if (item.tMedals != null && item.tMedals.ptMedalList != null && item.tMedals.ptMedalList.length > 0) {
                        // exist Medals
                        for (MedalItem sItem : item.tMedals.ptMedalList) {
                            MedalInfo medal = new MedalInfo();
                            medal.setChatroomId(item.iGroupId);
                            medal.setIMedalId(sItem.iMedalId);
                            medal.setTImgUrl(sItem.tImgUrl.pcBuff);
                            medals.add(medal);
                        }
                        roomIds.add(item.iGroupId);
                    }
                }
            }
            if (roomIds.size() > 0) {
                // Deleting by room id first makes the inserted set replace those groups' stored
                // medals; a copy of the id list is passed.
                unionModule.deleteMedalsByRoomIds(new ArrayList<>(roomIds));
            }
            if (medals.size() > 0) {
                unionModule.host.getAccountManager().getDaoSession().getMedalInfoDao().insertOrReplaceInTx(medals);
            }
        }
        super.onResponse(errorCode, error, authType, data);
    }

    public QueryGroupsByGameResponse extractGroupsResponse(int errorCode, String error, int authType, QueryGroupsByGameResponse response) {
        return response;
    }
}
