/*
 * Applies NewInit and NewSync responses: it decodes the returned sync key, groups the command
 * items by id into SyncDataTask instances from the registry, runs them in the registry's fixed
 * order and then stores the new keys per user. Any exception is handed to reportError on the UI
 * thread, where a SyncException logs the user out and other errors go to ACRA. saveSyncKeys is
 * also used by SnsSync to store its key.
 */
package com.syvitia.im.core.module.system.syncData;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import bolts.Task;

import com.syvitia.util2.AppConfig;
import app.util.Logger;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.KeyVal;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.response.NewInitDataResponse;
import com.syvitia.android.im.core.response.NewSyncDataResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.SyncKeyInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.acra.ACRA;

/**
 * 处理NewSync与NewInit的响应结果
 */
public final class SyncKeyHandler {

    /**
     * String resource shown after repeated SyncExceptions; set through setErrorStringRes.
     */
    private static int errorStringRes;
    /**
     * Counts down on each SyncException and is not reset in this class; starting at 3, the check
     * compares the old value, so calls see 3, 2, 1, 0 and the toast first appears on the fourth.
     */
    private static int authErrorCount = 3;

    public static int getErrorStringRes() {
        return errorStringRes;
    }

    public static void setErrorStringRes(int stringRes) {
        SyncKeyHandler.errorStringRes = stringRes;
    }

    public static final void handleInitData(final NewInitDataResponse initDataResponse) {
        try {
            // If decoding or any task throws, the keys are not saved, so the next request still
            // sends the old keys.
            SyncKey key = (SyncKey) JavaCallC.BufferToObject("SyncKey", initDataResponse.tCurrentSynckey.pcBuff);
            CmdItem[] cmds = initDataResponse.ptCmdList;
            dispatchCmds(key, cmds, true);

        } catch (Exception e) {
            reportError(e);
        }
    }

    public static final void handleSyncData(final NewSyncDataResponse syncDataResponse) {
        try {
            final SyncKey syncKey = (SyncKey) JavaCallC.BufferToObject("SyncKey",
                    syncDataResponse.tKeyBuf.pcBuff);
            CmdItem[] cmds = syncDataResponse.tCmdList.ptList;
            dispatchCmds(syncKey, cmds, false);

        } catch (Exception e) {
            reportError(e);
        }
    }

    private static final void reportError(final Exception error) {
        // Posted to the UI thread because it may show a Toast.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                if (error instanceof SyncException) {
                    JavaCallC.logout(true);
                    if (authErrorCount-- <= 0) {
                        String errorShow = ImCore.getInstance().getContext().getString(getErrorStringRes());
                        if (!TextUtils.isEmpty(errorShow)) {
                            Toast.makeText(ImCore.getInstance().getContext(), errorShow, Toast.LENGTH_LONG).show();
                            Logger.error("zhangsan Auth Error"+errorShow);
                        }
                    }
                    
                } else {
                    ACRA.getErrorReporter().handleException(error, AppConfig.debug);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private static final void dispatchCmds(final SyncKey key, final CmdItem[] cmds,
                                                     boolean isInit) throws Exception {
        SparseArray<SyncDataTask> tasks = new SparseArray<SyncDataTask>();
        // A null array or null items yield no tasks, but the key is still saved.
        if (cmds != null) {
            for (CmdItem cmd : cmds) {
                if (cmd != null) {
                    SyncDataTask task;
                    int cmdId = cmd.iCmdId;

                    task = tasks.get(cmdId);
                    if (task == null) {
                        // Command ids absent from the registry are dropped.
                        Class syncTaskClass = TaskClassRegistry.cmdClassMap.get(cmdId);
                        if (syncTaskClass == null) {
                            continue;
                        }
                        // Created by reflection, so each handler class needs an accessible
                        // no-argument constructor; one instance collects every item with the same
                        // id, e.g. three id 4 items go to one AddMsgHandler.
                        task = (SyncDataTask) syncTaskClass.newInstance();
                        tasks.put(cmdId, task);
                    }
                    task.cmdItems.add(cmd);
                }
            }
        }
        // Tasks run before the keys are saved, so keys advance only after every task returned
        // without throwing.
        SyncKeyHandler.dispatchToTasks(isInit, tasks);
        SyncKeyHandler.saveSyncKeys(key);
    }
    
	/**
	 * Stores each key as a row holding its key bit, value and the current user id, all written in
	 * one insert-or-replace transaction. Example: KeyVal {3, 120} becomes a row with cmd id 4 and
	 * key 120, which InitDataSync maps back to command key 3. Returns -1 when rows were written, 0
	 * when the key is null or empty or there is no current account.
	 */
	public static long saveSyncKeys(SyncKey key) {
		long flag = 0;
		if (key != null) {
			KeyVal[] pKeyVals = key.ptKey;
			AccountInfo accountInfo = ImCore.getInstance().getAccountModule().getCurrentAccount();
            int userId = ImCore.getInstance().getAccountModule().getCurrentUserId();
			if (accountInfo != null && pKeyVals.length > 0) {
                List<SyncKeyInfo> list = new ArrayList<>();

				for (int i = 0; i < pKeyVals.length; i++) {
				    SyncKeyInfo syncKeyInfo = new SyncKeyInfo();
                    syncKeyInfo.setCmdId(SyncKeyMapping.getCmdToBitMap().get((int) pKeyVals[i].iKey));
                    syncKeyInfo.setCurrKey((int) pKeyVals[i].iVal);
                    syncKeyInfo.setUserId(userId);
                    list.add(syncKeyInfo);
				}
                ImCore.getInstance().getSystemModule().sysDaoSession.syncKeyInfoDao.insertOrReplaceInTx(list);

				flag = -1;
			}
		}
		return flag;
	}
    
    private static void dispatchToTasks(boolean isInit, final SparseArray<SyncDataTask> tasks) {
        // 按照这个顺序处理，不能乱
        for (Integer intKey : TaskClassRegistry.cmdClassMap.keySet()) {
        	Logger.debug("Contants.sparseClass, Key = " + intKey);
            SyncDataTask task;

            task = tasks.get(intKey);
            if (task != null) {
                task.isInit = isInit;
                task.process();
            }
        }
    }
    
    static final class TaskClassRegistry {
        /**
         * A LinkedHashMap keeps insertion order, which dispatchToTasks uses as the processing
         * order; moving an entry changes when its handler runs.
         */
        private static final LinkedHashMap<Integer, Class> cmdClassMap = new LinkedHashMap<Integer, Class>();
        static {
            cmdClassMap.put(1, com.syvitia.im.core.module.system.syncData.handler.AccountCheckHandler.class);
            cmdClassMap.put(16, com.syvitia.im.core.module.system.syncData.handler.ContactUpdateHandler.class);
            cmdClassMap.put(3, com.syvitia.im.core.module.system.syncData.handler.DelContactHandler.class);
            cmdClassMap.put(20, com.syvitia.im.core.module.system.syncData.handler.UnionSyncHandler.class);
            cmdClassMap.put(21, com.syvitia.im.core.module.system.syncData.handler.GameRoomSyncHandler.class);
            cmdClassMap.put(17, com.syvitia.im.core.module.system.syncData.handler.ContactSyncHandler.class);
            cmdClassMap.put(50, com.syvitia.im.core.module.system.syncData.handler.GameRoomPluginSyncHandler.class);
            cmdClassMap.put(12, com.syvitia.im.core.module.system.syncData.handler.NoOpCmd12Handler.class);
            cmdClassMap.put(13, com.syvitia.im.core.module.system.syncData.handler.NoOpCmd13Handler.class);
            cmdClassMap.put(19, com.syvitia.im.core.module.system.syncData.handler.NoOpCmd19Handler.class);
            cmdClassMap.put(4, com.syvitia.im.core.module.system.syncData.handler.AddMsgHandler.class);
            cmdClassMap.put(47, com.syvitia.im.core.module.system.syncData.handler.BindGameHandler.class);
        }
    }
}
