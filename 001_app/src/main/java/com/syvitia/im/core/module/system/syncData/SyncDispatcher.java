/*
 * Turns server sync responses, both initial and incremental, into work for per-command handlers.
 * Each response's serialized SyncKey is decoded through JavaCallC.BufferToObject. Its command
 * items are grouped by command id into one CmdSyncTask per id, using the class that
 * HandlerRegistry maps to that id. The tasks are run in registry order, and then the new key
 * values are stored for the current user. Failures before dispatch go to reportError, which runs
 * on the UI thread and shares the static counter authErrorCount across all calls.
 */
package com.syvitia.im.core.module.system.syncData;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.KeyVal;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.response.NewInitDataResponse;
import com.syvitia.android.im.core.response.NewSyncDataResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.SyncKeyInfo;
import com.syvitia.im.core.module.account.AccountModule;
import com.syvitia.im.core.module.system.syncData.handler.AccountCheckHandler;
import com.syvitia.im.core.module.system.syncData.handler.AddMsgHandler;
import com.syvitia.im.core.module.system.syncData.handler.BindGameHandler;
import com.syvitia.im.core.module.system.syncData.handler.ContactSyncHandler;
import com.syvitia.im.core.module.system.syncData.handler.ContactUpdateHandler;
import com.syvitia.im.core.module.system.syncData.handler.DelContactHandler;
import com.syvitia.im.core.module.system.syncData.handler.GameAssistantHandler;
import com.syvitia.im.core.module.system.syncData.handler.GameRoomPluginSyncHandler;
import com.syvitia.im.core.module.system.syncData.handler.GameRoomSyncHandler;
import com.syvitia.im.core.module.system.syncData.handler.NoOpCmd12Handler;
import com.syvitia.im.core.module.system.syncData.handler.NoOpCmd13Handler;
import com.syvitia.im.core.module.system.syncData.handler.NoOpCmd19Handler;
import com.syvitia.im.core.module.system.syncData.handler.UnionSyncHandler;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Task;
import org.acra.ACRA;

public final class SyncDispatcher {
    
    /**
     * String resource shown in the auth-error toast; it holds 0 until setErrorMessageResId is
     * called.
     */
    private static int errorMessageResId;

    /** 返回需要提示的异常等待的字符串资源id */
	public static int getErrorMessageResId() {
		return errorMessageResId;
	}

	public static void setErrorMessageResId(final int errorMessageResId) {
		SyncDispatcher.errorMessageResId = errorMessageResId;
	}
    
    /***
     * 分发初始化拉取数据
     * @param response
     */
    public static final void handleInitData(NewInitDataResponse response) {
        try {
            // Decoding happens before any dispatch, so a bad buffer lands in the catch below and
            // no handler runs and no key is saved.
            SyncKey tCurrentSynckey = (SyncKey) JavaCallC.BufferToObject("SyncKey", response.tCurrentSynckey.pcBuff);
            // Only a continue flag of 0 yields true; any other value, such as 1, yields false.
            boolean isFinished = response.iContinueFlag == 0 ? true : false;
            // Initial pull: the command array sits directly on the response and isInit is true.
            dispatchCmds(tCurrentSynckey, response.ptCmdList, true, isFinished);
        } catch (Exception e) {
            reportError(e);
        }
    }

    /***
     * 分发同步拉取数据
     * @param newSyncDataResponse
     */
    public static final void handleSyncData(NewSyncDataResponse newSyncDataResponse) {
        try {
            SyncKey tCurrentSynckey = (SyncKey) JavaCallC.BufferToObject("SyncKey", newSyncDataResponse.tKeyBuf.pcBuff);
            boolean isFinished = newSyncDataResponse.iContinueFlag == 0 ? true : false;
            // Incremental pull: the commands are nested one level deeper in tCmdList, and isInit
            // is false.
            dispatchCmds(tCurrentSynckey, newSyncDataResponse.tCmdList.ptList, false, isFinished);
        } catch (Exception e) {
            reportError(e);
        }
    }

    /**
     * Decremented on each SyncException by a post-decrement check, so with a start of 3 the calls
     * see 3, 2, 1 (no toast) and then 0 (toast). Every later SyncException also toasts, since this
     * class never raises it again.
     */
    private static int authErrorCount = 3;

    /***
     * 汇报数据错误
     * @param exception 抛出的异常
     */
    private static final void reportError(final Exception exception) {
        // Runs on Task.UI_THREAD_EXECUTOR so that the logout and the Toast happen on the main
        // thread, whatever thread received the response.
        Task.call(new Callable<Object>() {
            
            @Override
            public Object call() throws Exception {
                if (exception instanceof SyncException) {
                    // Logout happens on every SyncException, before the counter decides whether a
                    // message is shown.
                    JavaCallC.logout(true);
                    if (authErrorCount-- <= 0) {
                        String text = CoreModuleHolder.getInstance().getAppContext().getString(getErrorMessageResId());
                        // An empty resolved string skips both the log line and the toast.
                        if (!TextUtils.isEmpty(text)) {
                            LogUtils.errorLink("SyncFactory Auth Error" + text);
                            Toast.makeText(CoreModuleHolder.getInstance().getAppContext(), text, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    ACRA.getErrorReporter().handleException(exception, AppConfig.debug);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Groups items by id before running anything, so each handler sees its whole batch at once.
     * For example, ids 4, 4, 16 and 99 give an AddMsgHandler with two items and a
     * ContactUpdateHandler with one, while 99, having no registry entry, is dropped.
     */
    private static final void dispatchCmds(SyncKey tCurrentSynckey, CmdItem[] cmdItemList, boolean isInit, boolean isFinished)
            throws Exception {
        SparseArray<CmdSyncTask> taskArray = new SparseArray<CmdSyncTask>();

        if (cmdItemList != null) {
            for (CmdItem cmdItem : cmdItemList) {
                // Null entries in the array are skipped rather than failing the batch.
                if (cmdItem == null)
                    continue;

                int cmdId = cmdItem.iCmdId;
                CmdSyncTask task = taskArray.get(cmdId);

                if (task == null) {
                    Class<? extends CmdSyncTask> handlerClass = HandlerRegistry.handlerClasses.get(cmdId);
                    if (handlerClass == null) {
                        // 没有对应处理类的命令直接跳过
                        continue;
                    } else {
                        // Requires a public no-argument constructor; an exception here leaves
                        // dispatchCmds, so the caller's catch reports it and the key is not saved.
                        task = handlerClass.newInstance();
                        taskArray.put(cmdId, task);
                    }
                }

                task.addCmd(cmdItem);
            }
        }

        //通知所有的 handlers
        notifyHandlers(isInit, taskArray, isFinished);
        //保存当前 SyncKey
        saveSyncKey(tCurrentSynckey);
    }

    /***
     * 通知所有的Handler
     * 
     * @param isInit 是否初始化
     * @param taskArray 任务列表
     * @param isFinished 是否完成
     */
    private static void notifyHandlers(boolean isInit, SparseArray<CmdSyncTask> taskArray, boolean isFinished) {
        // Iterates the registry rather than taskArray, so handlers run in registration order (1,
        // 16, 3, 20, 21, 17, 50, 12, 13, 19, 4, 47, 51), not in id or arrival order. For example,
        // AccountCheckHandler runs before AddMsgHandler.
        for (Integer key : HandlerRegistry.handlerClasses.keySet()) {
            LogUtils.debugLink("Contants.sparseClass, Key = " + key);
            CmdSyncTask task = taskArray.get(key);
            if (task != null) {
                // task.finished receives isInit and task.running receives isFinished; handlers
                // read the fields under these names, as AddMsgHandler does when passing them to
                // recvMsgs.
                task.finished = isInit;
                task.running = isFinished;
                try {
                	// The boolean result is ignored. Any exception, including a handler's
                	// SyncException, is caught here and sent to ACRA, so the remaining handlers
                	// still run and saveSyncKey still follows.
                	task.canSend();
                } catch (Exception e) {
                    ACRA.getErrorReporter().handleException(e, AppConfig.debug);
                }
            }
        }
    }

    /***
     * 保存 SyncKey
     * @param syncKey
     */
    public static long saveSyncKey(SyncKey syncKey) {
        long result = 0;
        if (syncKey != null) {
            KeyVal[] ptKeyBuf = syncKey.ptKey;
            AccountModule accountModule = CoreModuleHolder.getInstance().getAccountModule();
            AccountInfo currentAccInfo = accountModule.getCurrentAccount();
            // The row owner comes from getCurrentUserId; the account object is only checked for
            // null.
            int currUserId = accountModule.getCurrentUserId();
            if (currentAccInfo != null && ptKeyBuf.length > 0) {
                List<SyncKeyInfo> keyInfos = new ArrayList<SyncKeyInfo>();
                for (KeyVal keyVal : ptKeyBuf) {
                    SyncKeyInfo info = new SyncKeyInfo();
                    info.setCmdId(SyncFlagMapping.getKeyToValueMap().get((int) keyVal.iKey));
                    info.setCurrKey((int) keyVal.iVal);
                    info.setUserId(currUserId);
                    keyInfos.add(info);
                }
                // All rows go in one transaction, replacing any existing rows that have the same
                // key.
                CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.syncKeyInfoDao.insertOrReplaceInTx(keyInfos);
                result = -1;
            }
        }
        return result;
    }

    final static class HandlerRegistry {

        /**
         * LinkedHashMap keeps insertion order, which notifyHandlers uses as execution order, so
         * where an entry is put decides when its handler runs. Values are raw Class objects that
         * are instantiated and assigned as CmdSyncTask, so each must be a CmdSyncTask subclass.
         */
        private static final LinkedHashMap<Integer, Class> handlerClasses = new LinkedHashMap<Integer, Class>();

        static {
            handlerClasses.put(1, AccountCheckHandler.class);
            handlerClasses.put(16, ContactUpdateHandler.class);
            handlerClasses.put(3, DelContactHandler.class);
            handlerClasses.put(20, UnionSyncHandler.class);
            handlerClasses.put(21, GameRoomSyncHandler.class);
            handlerClasses.put(17, ContactSyncHandler.class);
            handlerClasses.put(50, GameRoomPluginSyncHandler.class);
            handlerClasses.put(12, NoOpCmd12Handler.class);
            handlerClasses.put(13, NoOpCmd13Handler.class);
            handlerClasses.put(19, NoOpCmd19Handler.class);
            handlerClasses.put(4, AddMsgHandler.class);
            handlerClasses.put(47, BindGameHandler.class);
            handlerClasses.put(51, GameAssistantHandler.class);
        }
    }
}
