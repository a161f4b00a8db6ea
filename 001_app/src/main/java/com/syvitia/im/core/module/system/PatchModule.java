/*
 * Applies one-time data migrations keyed on version codes. patchFromVersion compares the last
 * saved version code with fixed thresholds and runs every step the old version is below. The steps
 * reset the sync key of command 4 to zero for the current user, and delete group keys of game
 * rooms and unions whose stored member rows do not match their recorded member count.
 * checkAuthVersion resets command 8 against its own stored version. checkOldVersion starts a
 * background check for a logged-in user unless a flag stored per user name is set.
 */
package com.syvitia.im.core.module.system;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.GameRoomMemberInfoDao;
import com.syvitia.im.core.dao.GroupKeyInfoDao;
import com.syvitia.im.core.dao.UnionMemberInfoDao;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.SyncKeyInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.BaseModule;
import com.syvitia.im.core.task.UnionNoticeCheckTask;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

import bolts.Task;

public class PatchModule extends BaseModule {
    /**
     * The thresholds use strict less-than and stack up. A saved code below 1000000008 runs all
     * three blocks, while 1000000050 runs only the last one.
     */
    public static void patchFromVersion(int lastSaveVerCode) {
        if(lastSaveVerCode < 1000000008) {
            // reset the sync key of command 4
            int accountId = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
            SyncKeyInfo syncKey = new SyncKeyInfo();
            syncKey.setCmdId(4);
            syncKey.setCurrKey(0);
            syncKey.setUserId(accountId);
            // insertOrReplace writes the row whether or not one already exists, leaving the
            // current key at 0.
            CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.syncKeyInfoDao.insertOrReplace(syncKey);
        }

        if(lastSaveVerCode < 1000000042) {
            // drop group keys of rooms whose stored member count does not match
            LogUtils.debugLink("PatchRoomMember ==== 1");
            List<GameRoomInfo> gameRoomList = CoreModuleHolder.getInstance().getGameRoomModule().getAllGameRooms();
            for (GameRoomInfo info : gameRoomList) {
                GameRoomMemberInfoDao memberDao = CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().gameRoomMemberInfoDao;
                WhereCondition condition = GameRoomMemberInfoDao.Properties.IRoomId.eq(info.getRoomId());
                // Counts the member rows stored for this room with a count query, without loading
                // them.
                long count = memberDao.queryBuilder().where(condition).buildCount().count();
                LogUtils.debugLink("PatchRoomMember count = "+count);
                // When the recorded count and the stored rows disagree, every group key row of
                // that room is deleted in one delete query.
                if(info.getIRoomMemberCount() != count) {
                    condition  = GroupKeyInfoDao.Properties.RoomId.eq(info.getRoomId());
                    CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().groupKeyInfoDao.queryBuilder().where(condition).buildDelete().executeDeleteWithoutDetachingEntities();
                    LogUtils.errorLink("PatchRoomMember roomId = "+info.getRoomId());
                }
            }
            LogUtils.debugLink("PatchRoomMember ==== 2");
            List<UnionInfo> list =  CoreModuleHolder.getInstance().getUnionModule().getAllUnions();
            for (UnionInfo info : list) {
                UnionMemberInfoDao memberDao = CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().unionMemberInfoDao;
                WhereCondition condition = UnionMemberInfoDao.Properties.UnionId.eq(info.getUnionId());
                long count = memberDao.queryBuilder().where(condition).buildCount().count();
                LogUtils.debugLink("PatchRoomMember count = "+count);
                if(info.getIRoomMemberCount() != count) {
                    // Union keys are looked up through the same RoomId column, using the union id
                    // as the value.
                    condition  = GroupKeyInfoDao.Properties.RoomId.eq(info.getUnionId());
                    CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().groupKeyInfoDao.queryBuilder().where(condition).buildDelete().executeDeleteWithoutDetachingEntities();
                    LogUtils.errorLink("PatchRoomMember unionId = "+info.getUnionId());
                }
            }
            LogUtils.debugLink("PatchRoomMember ==== 3");

        }
        // Repeats the command 4 reset for a later threshold. A code below 1000000008 writes the
        // same row twice; a code from 1000000008 to 1000000095 writes it once.
        if(lastSaveVerCode < 1000000096) {
            // reset the sync key of command 4
            int accountId = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
            SyncKeyInfo syncKey = new SyncKeyInfo();
            syncKey.setCmdId(4);
            syncKey.setCurrKey(0);
            syncKey.setUserId(accountId);
            CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.syncKeyInfoDao.insertOrReplace(syncKey);
        }
    }

    /**
     * Only runs for a logged-in user, and queues the check on the bolts background pool without
     * waiting for it. The flag key contains the user name, so each account has its own flag.
     */
    public static void checkOldVersion() {
        if (CoreModuleHolder.getInstance().getLoginModule().isLogined()) {
            String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
            MingleConfig config = MingleConfig.getInstance();

            String configAuth = "check_old_ver_" + userName;
            boolean isCheck = config.getBoolean(configAuth, false);
            if (!isCheck) {
                Task.callInBackground(new UnionNoticeCheckTask(userName, config));
            }
        }
    }

    /**
     * The stored version defaults to 0, so a missing value counts as old and resets the command 8
     * key. The current version is then stored, so the step runs once per version change. Example:
     * stored 1000000030 and current 1000000050 resets the key and stores 1000000050; at the next
     * call the versions match and nothing happens.
     */
    public final void checkAuthVersion(){
        MingleConfig config = MingleConfig.getInstance();
        String configAuth = "app_last_auth_version";
        int lastAuthVersion = config.getInt(configAuth, 0);
        int version = AppUtil.getVersionCode(getAppContext());
        if(lastAuthVersion!=version){
            if(lastAuthVersion<=1000000030){
                LogUtils.debug("PatchPubUser", "PatchPubUser resetPubUserKey version = "+lastAuthVersion);
                int accountId = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
                SyncKeyInfo syncKey = new SyncKeyInfo();
                syncKey.setCmdId(8);
                syncKey.setCurrKey(0);
                syncKey.setUserId(accountId);
                CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.syncKeyInfoDao.insertOrReplace(syncKey);
            }
            config.putInt2(configAuth,version);
            config.commit();
        }
    }

}
