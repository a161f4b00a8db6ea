package app.upgrade;

import com.syvitia.im.core.dao.GameRoomMemberInfoDao;
import com.syvitia.im.core.dao.GroupKeyInfoDao;
import com.syvitia.im.core.dao.UnionMemberInfoDao;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GroupKeyInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

import k.c.b.d.k_2;
import k.c.b.d.m;

public class RoomMemberPatcher {
    /**
     * For each game room and then each union, compares the stored member row count with the member
     * count on its record.
     */
    public static void patchRoomMembers() {
        LogUtils.debugLink("PatchRoomMember ==== 1");
        for (GameRoomInfo roomInfo : CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo()) {
            k.c.b.a_2 sesion = CoreHolder.getOrCreate().getDaoMaster().getDaoSession().getGameRoomMemberDao();
            m stateCond = GameRoomMemberInfoDao.Properties.IRoomId.Kd(roomInfo.getRoomId());
            k_2 queryBuilder = sesion.pHb();
            queryBuilder.a(stateCond);
            long count = queryBuilder.count();
            LogUtils.debugLink("PatchRoomMember count = " + count);
            // getIRoomMemberCount is unboxed here, so a null count throws and ends the whole pass.
            if (roomInfo.getIRoomMemberCount().longValue() != count) {
                // The group key rows for that id are acted on only when the counts differ. The
                // error log records which room id this happened to.
                k_2<GroupKeyInfo> groupKeyQuery = CoreHolder.getOrCreate().getDaoMaster().getDaoSession().getGroupKeyDao().pHb();
                groupKeyQuery.a(GroupKeyInfoDao.Properties.RoomId.Kd(roomInfo.getRoomId()));
                groupKeyQuery.yIb().uIb();
                LogUtils.errorLink("PatchRoomMember roomId = " + roomInfo.getRoomId());
            }
        }

        LogUtils.debugLink("PatchRoomMember ==== 2");
        for (UnionInfo unionInfo : CoreProvider.getInstance().getUnionModule().getAllUnions()) {
            k.c.b.a_2 sesion = CoreHolder.getOrCreate().getDaoMaster().getDaoSession().getUnionMemberDao();
            m stateCond = UnionMemberInfoDao.Properties.UnionId.Kd(unionInfo.getUnionId());
            k_2 queryBuilder = sesion.pHb();
            queryBuilder.a(stateCond);
            long count = queryBuilder.count();
            LogUtils.debugLink("PatchRoomMember count = " + count);
            if (unionInfo.getIRoomMemberCount().longValue() != count) {
                k_2<GroupKeyInfo> groupKeyQuery = CoreHolder.getOrCreate().getDaoMaster().getDaoSession().getGroupKeyDao().pHb();
                // Union ids are matched against the same RoomId column that game rooms use.
                groupKeyQuery.a(GroupKeyInfoDao.Properties.RoomId.Kd(unionInfo.getUnionId()));
                groupKeyQuery.yIb().uIb();
                LogUtils.errorLink("PatchRoomMember unionId = " + unionInfo.getUnionId());
            }
        }

        LogUtils.debugLink("PatchRoomMember ==== 3");
    }
}
