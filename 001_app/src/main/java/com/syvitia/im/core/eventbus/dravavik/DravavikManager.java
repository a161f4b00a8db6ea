/*
 * Tracks red-dot records held in redots and persisted through the DAO, where status 1 means active
 * and 2 means read. Callers test id groups with containsActiveDravavik, and markDravavikRead sets
 * one record to 2 and saves it. Syncing goes through native calls. checkDravavikUpdate, throttled
 * by dravavik_checkupdate_time, asks whether a list is needed. fetchDravavikList requests it.
 * N2A_GetDravavikList stores the reply, rebuilds redots and notifies SettingCallbackAdapter
 * listeners.
 */
package com.syvitia.im.core.eventbus.dravavik;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.msg.GetDravavikListResponse;
import com.syvitia.android.im.msg.DravavikInfo;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.async.AsyncTaskContinuation;
import com.syvitia.im.core.callback.setting.SettingCallbackAdapter;
import com.syvitia.im.core.dao.DravavikDao;
import com.syvitia.im.core.dao.model.Dravavik;
import com.syvitia.im.core.eventbus.model.RedCnt;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;

import org.greenrobot.eventbus.EventBus;

/**
 * 小红点
 */
public class DravavikManager
        extends ListenerModule<SettingCallbackAdapter> {

    /**
     * Id groups for containsActiveDravavik. 1007 is in both the friend and game groups, so one
     * active record with that id counts for both.
     */
    public static final long[] ACTIVITY_DRAVAVIK_IDS = new long[]{
            2001L, 20001L
    };

    public static final long[] FRIEND_DRAVAVIK_IDS = new long[]{
            1007L,
    };

    public static final long[] MOMENT_DRAVAVIK_IDS = new long[]{
            17000000L,
            17000600L,
            15000100L,
            15000110L,
            17000200L,
            17000100L,
            17000700L,
    };

    public static final long[] GAME_DRAVAVIK_IDS = new long[]{
            15000000L,
            1008L,
            1007L,
            15001101L,
            15000011L,
            15000017L,
            15000015L,
            15000200L,
            15000018L,
            15000019L,
            15000500L,
    };

    public static final long[] GROUP_DRAVAVIK_IDS = new long[]{
            10003L,
            100003L,
    };

    public static final long[] UNION_DRAVAVIK_IDS = new long[]{
            1003L,
    };

    /**
     * Null until ensureRedotsLoaded or saveRedots runs. The first loads every row; the second
     * loads only rows with status 1.
     */
    public List<Dravavik> redots;

    /**
     * Returns true at the first record with status 1 whose id is in dravavikIds. A null or empty
     * list, or an empty array, gives false.
     */
    public final boolean containsActiveDravavik(final long[] dravavikIds) {
        if (redots == null || redots.size() == 0) {
            return false;
        }
        for (Dravavik dravavik : redots) {
            if (dravavik.getStatus() == 1) {
                long dravavikId = dravavik.getDravavikId();
                for (long id : dravavikIds) {
                    if (dravavikId == id) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean hasActiveDravavik(final long dravavikId) {
        return containsActiveDravavik(new long[]{dravavikId});
    }

    /**
     * Only the first matching record not yet at status 2 is changed and written back. It stays in
     * redots, so containsActiveDravavik ignores it from then on.
     */
    public final void markDravavikRead(final long dravavikId) {
        if (redots == null || redots.size() == 0) {
            return;
        }
        for (Dravavik dravavik : redots) {
            if (dravavik.getDravavikId() == dravavikId && dravavik.getStatus() != 2) {
                dravavik.setStatus(2);
                core.getSystemModule().sysDaoSession.dravavikDao.update(dravavik);
                return;
            }
        }
    }

    /**
     * A list that is already set, even an empty one, is kept and not reloaded.
     */
    public final void ensureRedotsLoaded() {
        if (redots == null) {
            redots = core.getSystemModule().sysDaoSession.dravavikDao.loadAll();
        }
    }

    /**
     * Refreshes the friend request count first, then posts a FRIEND_REQUEST RedCnt whose cnt is
     * left at 0.
     */
    public static void postFriendRedCnt() {
        RedCnt redCnt = new RedCnt();
        redCnt.action = RedCnt.FRIEND_REQUEST;
        ImCore.getInstance().getContactModule().refreshFriendRequestCount();
        EventBus.getDefault().post(redCnt);
    }


    public static void clearDesktopMsgCount() {
        RedCnt redCnt = new RedCnt();
        redCnt.action = RedCnt.DESKTOP_MSG_COUNT;
        redCnt.cnt = 0;
        EventBus.getDefault().post(redCnt);
    }

    public final void checkDravavikUpdate() {
        if (!core.getLoginModule().isLogined()) {
            return;
        }
        // Holds the seconds elapsed since the stored check time. With nothing stored, the default
        // 0 makes this the full epoch time, so the first check runs. Example: stored 1000 and now
        // 4600 give 3600, which passes.
        final long currentTimeMillis = System.currentTimeMillis() / 1000L
                - MingleConfig.getInstance().getLong("dravavik_checkupdate_time", 0L);
        if (currentTimeMillis >= 3600L) {
            JavaCallC.CheckNeedGetDravavikList("", "", 0L, AppUtil.getVersionCode(getAppContext()));
        }
    }

    /**
     * DravavikCheckCallable passes the app version code as revision.
     */
    public static void fetchDravavikList(final long revision) {
        JavaCallC.GetDravavikListData("", "", 0L, revision);
    }

    public final void N2A_GetDravavikList(GetDravavikListResponse response) {
        // The task returns true only for return code 0 with a non-empty list. shouldNotify uses
        // that value, so listeners hear only of lists that were saved.
        dispatchTask(() -> {
                    if (response.nRetCode == 0) {
                        MingleConfig config = MingleConfig.getInstance();
                        if(response.dravavikInfoList != null && !response.dravavikInfoList.isEmpty()){
                            ArrayList<Dravavik> list = new ArrayList<Dravavik>();
                            for (DravavikInfo info : response.dravavikInfoList) {
                                Dravavik rd = new Dravavik();
                                rd.setDravavikId(info.iDravavikId);
                                rd.setParentId(info.iDravavikParentId);
                                // The status comes from iReserve, narrowed to int.
                                rd.setStatus((int) info.iReserve);
                                rd.setReserve(info.pcReserve);
                                list.add(rd);
                            }
                            // Records are saved before the count and update time that
                            // DravavikCheckCallable later compares against.
                            this.saveRedots(list);
                            config.putLong2("dravavik_count", response.iCount);
                            config.putLong2("dravavik_update", response.maxTime);
                            config.commit();
                            LogUtils.debug("GetDravavikList", " ok. dravavik count:" + response.iCount + " updateTime : " + response.maxTime);
                            return true;
                        }
                        // The throttle timestamp is written only on this path: a successful reply
                        // with no records.
                        config.putLong2("dravavik_checkupdate_time", System.currentTimeMillis() / 1000L);
                        config.commit();
                    } else {
                        LogUtils.debug("GetDravavikList", "fail");
                    }
                    return false;
                },
                new AsyncTaskContinuation<Boolean, SettingCallbackAdapter>() {
                    @Override
                    public boolean shouldNotify(Task<Boolean> task) {
                        return task.getResult();
                    }

                    @Override
                    public void notifyListener(final Boolean result, final SettingCallbackAdapter l) throws Exception {
                        l.onDravavikListUpdated();
                    }
                });
    }

    public final void saveRedots(ArrayList<Dravavik> dravavikList) {
        core.getSystemModule().sysDaoSession.dravavikDao.insertOrReplaceInTx(dravavikList);
        // The batch is written in one transaction. redots is then rebuilt from rows with status 1,
        // so read records drop out of memory.
        redots = core.getSystemModule().sysDaoSession.dravavikDao.queryBuilder().where(DravavikDao.Properties.Status.eq((Object) 1)).build().list();
    }

    /** A click on a feature entry: its new-mark is read, so its red dot goes away. */
    public final void reportClick(long dravavikId) {
        // Does nothing until redots is loaded, because markDravavikRead returns early on a null or
        // empty list.
        markDravavikRead(dravavikId);
    }
}
