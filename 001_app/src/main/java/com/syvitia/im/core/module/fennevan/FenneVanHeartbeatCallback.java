package com.syvitia.im.core.module.fennevan;

import com.syvitia.android.im.core.model.FenneVan;
import com.syvitia.android.im.core.response.FenneVanHeartbeatResponse;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.dao.FenneVanInfoDao;

/**
 * 聊天室: 心跳包
 *
 */
public final class FenneVanHeartbeatCallback implements ResponseCallback {
    final FenneVanModule fenneVanModule;
    
    public FenneVanHeartbeatCallback(FenneVanModule module) {
        this.fenneVanModule = module;
    }

    @Override
    public final void onResponse(int errCode, String errMsg, int cmdId, Object response) {
        final FenneVanHeartbeatResponse resp = (FenneVanHeartbeatResponse) response;
        if (errCode == 0 && resp != null) {
            // A newer server version starts an unforced sync, which the failure limit can still
            // block. fenneVanVersion is raised at once, before that sync answers, so later
            // heartbeats with the same version never start another sync.
            if (fenneVanModule.fenneVanVersion < resp.iNewVersion) {
                fenneVanModule.syncTalkRooms(false);
                fenneVanModule.fenneVanVersion = resp.iNewVersion;
            }

            // Each room's count, status and heartbeat span are written, and the whole heartbeat
            // list is rebuilt once per listed room. The saved status also decides whether
            // enterFenneVan sends a request.
            for (FenneVan room : resp.ptFenneVanList) {
                final StringBuilder sql = new StringBuilder();
                sql.append("update ").append(FenneVanInfoDao.TABLENAME).append(" set ")
                    .append(FenneVanInfoDao.Properties.IMemberCount.columnName).append("=").append((int) room.iMemberCount).append(" , ")
                    .append(FenneVanInfoDao.Properties.IMemberStatus.columnName).append("=").append((int) room.iMemberStatus).append(" , ")
                    .append(FenneVanInfoDao.Properties.IIHeartbeatTimespan.columnName).append("=").append((int) room.iHeartbeatTimespan)
                    .append(" where ").append(FenneVanInfoDao.Properties.IFenneVanId.columnName).append("=").append(room.iFenneVanId);
                fenneVanModule.getFenneVanInfoDao().update(sql.toString());
                // 更新本地内存数据
                fenneVanModule.resetHeartBeatList();
                // 通知上层
                fenneVanModule.updateMemberCountInCache(room.iFenneVanId, (int) room.iMemberCount);
            }
            // A single list-change notice follows all rooms in the answer.
            fenneVanModule.refreshFenneVanCache();
            fenneVanModule.core.getRecentMsgModule().refresh();
        }
        
    }

}
