/*
 * Compares each game room's and each union's stored member count with the number of member rows
 * held locally, and deletes the group key rows of any that disagree. Game rooms are checked first,
 * then unions. Both passes use the same group key table filtered on RoomId, and for unions the
 * union id is used as the RoomId. The numbered debug logs mark the start of each pass and the end.
 */
package app.upgrade;

import org.greenrobot.greendao.AbstractDao;

import com.syvitia.im.core.dao.GameRoomMemberInfoDao;
import com.syvitia.im.core.dao.GroupKeyInfoDao;
import com.syvitia.im.core.dao.UnionMemberInfoDao;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GroupKeyInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class RoomMemberPatcher {
    public static void patchRoomMembers() {
        LogUtils.debugLink("PatchRoomMember ==== 1");
        for (GameRoomInfo roomInfo : CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo()) {
            // The member DAO is fetched again for every room. The count query counts only the
            // member rows for this room's id.
            AbstractDao sesion = CoreHolder.getOrCreate().getAccountManager().getDaoSession().getGameRoomMemberInfoDao();
            WhereCondition stateCond = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomInfo.getRoomId());
            QueryBuilder queryBuilder = sesion.queryBuilder();
            queryBuilder.where(stateCond);
            long count = queryBuilder.count();
            LogUtils.debugLink("PatchRoomMember count = " + count);
            // Any difference, higher or lower, triggers the delete. For example, a stored count of
            // 5 with 3 local rows removes that room's keys.
            if (roomInfo.getIRoomMemberCount().longValue() != count) {
                QueryBuilder<GroupKeyInfo> groupKeyQuery = CoreHolder.getOrCreate().getAccountManager().getDaoSession().getGroupKeyInfoDao().queryBuilder();
                groupKeyQuery.where(GroupKeyInfoDao.Properties.RoomId.eq(roomInfo.getRoomId()));
                // The delete runs directly in the database without detaching cached entities, so
                // GroupKeyInfo objects already loaded in the session's identity scope can still be
                // returned.
                groupKeyQuery.buildDelete().executeDeleteWithoutDetachingEntities();
                LogUtils.errorLink("PatchRoomMember roomId = " + roomInfo.getRoomId());
            }
        }

        LogUtils.debugLink("PatchRoomMember ==== 2");
        for (UnionInfo unionInfo : CoreProvider.getInstance().getUnionModule().getAllUnions()) {
            AbstractDao sesion = CoreHolder.getOrCreate().getAccountManager().getDaoSession().getUnionMemberInfoDao();
            WhereCondition stateCond = UnionMemberInfoDao.Properties.UnionId.eq(unionInfo.getUnionId());
            QueryBuilder queryBuilder = sesion.queryBuilder();
            queryBuilder.where(stateCond);
            long count = queryBuilder.count();
            LogUtils.debugLink("PatchRoomMember count = " + count);
            if (unionInfo.getIRoomMemberCount().longValue() != count) {
                QueryBuilder<GroupKeyInfo> groupKeyQuery = CoreHolder.getOrCreate().getAccountManager().getDaoSession().getGroupKeyInfoDao().queryBuilder();
                // Union ids are matched against the RoomId column, the same column the game room
                // pass uses.
                groupKeyQuery.where(GroupKeyInfoDao.Properties.RoomId.eq(unionInfo.getUnionId()));
                groupKeyQuery.buildDelete().executeDeleteWithoutDetachingEntities();
                LogUtils.errorLink("PatchRoomMember unionId = " + unionInfo.getUnionId());
            }
        }

        LogUtils.debugLink("PatchRoomMember ==== 3");
    }
}
