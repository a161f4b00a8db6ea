/*
 * Turns the command items of a sync or init reply into per-command handlers, runs them and stores
 * the new sync keys. createHandlers groups items by command id into handler instances chosen from
 * SyncHandlerRegistry. dispatchToHandlers sets the refresh, more and scene fields on each present
 * handler and runs it in registry order. saveSyncKeys then writes the reply's keys to the
 * SyncKeyInfo table for the current user. Failures in the two reply entry points go to
 * SyncErrorHandler on the UI thread, which reads errorCode and uses up remainingAuthRetries.
 */
package app.im.sync;

import android.util.SparseArray;

import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.KeyVal;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.response.NewInitDataResponse;
import com.syvitia.android.im.core.response.NewSyncDataResponse;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.SyncKeyInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.acra.ACRA;

import bolts.Task;
import app.login2.AccountModule;
import app.resources.strings.CoreHolder;
import app.sync.handler.AddMsgSyncHandler;
import app.sync.handler.BindGameSyncHandler;
import app.sync.handler.IgnoredSyncHandler;
import app.sync.handler.ChatRoomSyncHandler;
import app.sync.handler.ChatSyncHandler;
import app.sync.handler.ContactListSyncHandler;
import app.sync.handler.EmptySyncHandler;
import app.sync.handler.ContactSyncHandler;
import app.sync.handler.DelContactSyncHandler;
import app.sync.handler.GameAssistantSyncHandler;
import app.sync.handler.GameRoomSyncHandler;
import app.sync.handler.NoOpSyncHandler;
import app.sync.handler.RecordSyncHandler;
import app.sync.handler.UnionSyncHandler;
import app.util.AppDebugFlags;
import com.syvitia.util2.LogUtils;

public class SyncFactory {
    /**
     * String resource id that SyncErrorHandler reads for the auth-failure message; set through
     * setErrorCode.
     */
    public static int errorCode;
    /**
     * Counts down once per SyncException; SyncErrorHandler shows its message once the value read
     * before a decrement is 0 or less.
     */
    public static int remainingAuthRetries = 3;

    public static void setErrorCode(int code) {
        errorCode = code;
    }

    public static int decrementAuthRetries() {
        // Post-decrement returns the old value: the first call returns 3 and leaves 2.
        return remainingAuthRetries--;
    }

    public static int getErrorCode() {
        return errorCode;
    }

    /**
     * Items with the same command id share one handler. Example: ids 1, 16, 1, 99 give a handler
     * for 1 holding two items and one for 16 holding one. Id 99 has no registry entry and is
     * skipped, as are null items.
     */
    public static final SparseArray<SyncContext> createHandlers(CmdItem[] cmdItems) throws Exception {
        SparseArray<SyncContext> handlers = new SparseArray<>();
        if (cmdItems != null) {
            for (CmdItem item : cmdItems) {
                LogUtils.debugLink("SyncFactory cmdId = " + (item != null ? item.iCmdId : null));
                if (item != null) {
                    int cmdId = item.iCmdId;
                    SyncContext handler = handlers.get(cmdId);

                    if (handler == null) {
                        Class<SyncContext> clazz = SyncHandlerRegistry.handlerClasses.get(cmdId);
                        
                        if (clazz != null) {
                            // Handler classes need an accessible no-argument constructor; a
                            // failure here is thrown to the reply entry point and ends in
                            // reportSyncError.
                            handler = clazz.newInstance();
                            handlers.put(cmdId, handler);
                        } else {
                            continue;
                        }

                    }
                    handler.addCmd(item);
                }
            }
        }

        return handlers;
    }

    public static void dispatchToHandlers(boolean needRefresh, SparseArray<SyncContext> handlers, boolean hasMore, long scene) {
        // LinkedHashMap keeps insertion order, so handlers run in registry order (1, 16, 3, 20,
        // ...) whatever order the items arrived in.
        for (Integer integer : SyncHandlerRegistry.handlerClasses.keySet()) {
            LogUtils.debugLink("Contants.sparseClass, Key = " + integer.intValue());

            SyncContext handler = handlers.get(integer);
            if (handler != null) {
                handler.needRefresh = needRefresh;
                handler.hasMore = hasMore;
                handler.iScene = scene;
                // A handler's exception is reported to ACRA and the loop goes on, so later
                // handlers still run.
                try {
                    handler.checkComplete();
                } catch (Exception e) {
                    ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
                }
            }

        }
    }

    /**
     * Returns -1 after writing keys, and 0 when the key is null, no account is current or the key
     * array is empty.
     */
    public static long saveSyncKeys(SyncKey syncKey) {
        if (syncKey == null) {
            return 0;
        }

        KeyVal[] keyVal =  syncKey.ptKey;
        AccountModule oAccountCase = CoreHolder.getOrCreate().getAccountModule();
        AccountInfo accountInfo = oAccountCase.getCurrentAccount();
        int userId = oAccountCase.getCurrentUserId();
        if(accountInfo != null) {
            if(keyVal.length > 0) {
                List<SyncKeyInfo> syncKeys = new ArrayList<SyncKeyInfo>();
                for(KeyVal k : keyVal) {
                    SyncKeyInfo keyInfo = new SyncKeyInfo();
                    // The protocol key is translated to the stored cmdId through FlagMapping, the
                    // reverse of the lookup SyncKeyUtil does when loading.
                    Integer cmdId = FlagMapping.getKeyToValue().get((int) k.iKey); 

                    keyInfo.setCmdId(cmdId);
                    keyInfo.setCurrKey((int) k.iVal);
                    keyInfo.setUserId(userId);
                    syncKeys.add(keyInfo);
                }
                
                // All rows are written in one transaction, replacing existing rows that have the
                // same primary key.
                CoreHolder.getOrCreate().getDbModule().getSysDao().getSyncKeyInfoDao().insertOrReplaceInTx(syncKeys);

                return -1;
            }
        }

        return 0;
    }

    /**
     * Keys are saved only after dispatch. If creating handlers throws, the keys are not stored,
     * but handler exceptions caught during dispatch do not stop the save.
     */
    public static final void applySyncResult(SyncKey syncKey, CmdItem[] cmds, boolean flag, boolean hasMore, long lScene) throws Exception{

        SparseArray<SyncContext> handlers = createHandlers(cmds);
        dispatchToHandlers(flag, handlers, hasMore, lScene);
        saveSyncKeys(syncKey);
    }

    public static final void handleSyncResponse(NewSyncDataResponse response, long lScene) {
        try {

            if (response.tBaseResponse != null) {
                LogUtils.debugLink("Message iSeq = " + response.tBaseResponse.iSeq);
            }

            SyncKey syncKey = (SyncKey) JavaCallCHelper.BufferToObject("SyncKey", response.tKeyBuf.pcBuff);
            // hasMore is true exactly when iContinueFlag is 0.
            boolean hasMore = response.iContinueFlag == 0 ? true : false;
            // Sync replies pass needRefresh false and use the scene supplied by the caller.
            applySyncResult(syncKey, response.tCmdList.ptList, false, hasMore, lScene);
        } catch (Exception e) {
            // Errors are handed to SyncErrorHandler on Task.UI_THREAD_EXECUTOR instead of propagating to the caller.
            reportSyncError(e);
        }
    }

    public static final void handleInitResponse(NewInitDataResponse response) {
        try {
            SyncKey syncKey = (SyncKey) JavaCallCHelper.BufferToObject("SyncKey", response.tCurrentSynckey.pcBuff);
            boolean hasMore = response.iContinueFlag == 0 ? true : false;
            // Init replies pass needRefresh true and take the scene from the reply itself.
            applySyncResult(syncKey, response.ptCmdList, true, hasMore, response.iScene);
        } catch (Exception e) {
            reportSyncError(e);
        }
    }

    /**
     * Returns at once; the handler runs later on the UI thread, and the returned Task is not kept.
     */
    public static final void reportSyncError(Exception exception) {
        Task.call(new SyncErrorHandler(exception), Task.UI_THREAD_EXECUTOR);
    }

    static class SyncHandlerRegistry {
        /**
         * Maps command id to handler class; ContactSyncOps sends ids 1, 16, 3, 50, 12, 13 and 19,
         * and the rest are only received here.
         */
        public static final LinkedHashMap<Integer, Class> handlerClasses;
        static {
            handlerClasses = new LinkedHashMap<>();

            handlerClasses.put(1/* Revise Personal Data Command */, ContactSyncHandler.class);
            handlerClasses.put(16/* 通讯录的联系人信息 */, ContactListSyncHandler.class);
            handlerClasses.put(3/* Delete a list of Contact Command */, DelContactSyncHandler.class);
            handlerClasses.put(20
                , UnionSyncHandler.class);
            handlerClasses.put(21
                , GameRoomSyncHandler.class);
            handlerClasses.put(17
                , RecordSyncHandler.class);
            handlerClasses.put(50, ChatSyncHandler.class);
            handlerClasses.put(22
                , ChatRoomSyncHandler.class);
            handlerClasses.put(12/* Modify group notice */ ,
                NoOpSyncHandler.class);
            handlerClasses.put(13/* Modify group information interface */ ,
                IgnoredSyncHandler.class);
            handlerClasses.put(19/* Modify remarks */ ,
                EmptySyncHandler.class);
            handlerClasses.put(
                4
                , AddMsgSyncHandler.class);
            handlerClasses.put(47
                , BindGameSyncHandler.class);
            handlerClasses.put(51
                , GameAssistantSyncHandler.class);
        }
    }
}
