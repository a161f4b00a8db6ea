/*
 * Runs the initial data sync against the server, which has to finish before SyncDataManager may
 * start. requestInitData reads the stored sync keys and sends them with the scene and language.
 * The callback hands each response to SyncKeyHandler, which runs the commands and saves the new
 * keys. While the server sets the continue flag the request repeats with the keys re-read from
 * storage. The last round notifies the contact, chat, room, user and message modules, starts the
 * SNS sync and resumes SyncDataManager. The static syncing flag, copied into the shared sync
 * status, blocks overlapping init rounds and also makes SyncDataManager refuse to start.
 */
package com.syvitia.im.core.module.system.syncData;

import com.syvitia.util2.AppConfig;
import app.util.Logger;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.KeyVal;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.request.NewInitDataRequest;
import com.syvitia.android.im.core.response.NewInitDataResponse;
import com.syvitia.android.im.core.response.Response;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.dao.model.SyncKeyInfo;
import com.syvitia.im.core.module.system.ConfigManager;

import java.util.List;
import java.util.Map;

import org.acra.ACRA;

/**
 * 初始化同步数据，syncdata 要在其后面进行
 * 
 */
public final class InitDataSync {

    // 用来表示initdata是否正在进行
    private static boolean syncing;

    public static final void requestInitData(final int scene) {

        // Returns at once when a round is already in flight or no user is logged in, so a call
        // made meanwhile is dropped, not queued.
        if (syncing || !ImCore.getInstance().getLoginModule().isLogined()) {
            return;
        }
        setSyncing(true);

        try {

            final String selfUserName = ImCore.getInstance().getSelfAccount().getUserName();
            final String currentLanguageCode = ConfigManager.getInstance().getCurrentLanguageCode();

            final SyncKey syncKey = new SyncKey();
            final Integer[] keyBits = SyncKeyMapping.getKeyBits();
            final KeyVal[] keyItems = new KeyVal[keyBits.length];
            
            // Stored rows hold the key bit in their cmd id field (see
            // SyncKeyHandler.saveSyncKeys), so bitToCmdMap converts them back: a row with cmd id 4
            // and key 100 fills the entry for command key 3 with value 100.
            final List<SyncKeyInfo> infos = SyncKeyUtil.querySyncKeyInfos(keyBits);
            final Integer[] cmdKeys = SyncKeyMapping.getCmdKeys();
            final Map<Integer, Integer> bitToCmdMap = SyncKeyMapping.getBitToCmdMap();

            // 组装当前保存的同步key，没有记录的key值为0
            for (int index = 0; index < cmdKeys.length; index++) {
                keyItems[index] = new KeyVal();
                for (SyncKeyInfo syncKeyInfo : infos) {
                	Integer cmdKey = bitToCmdMap.get(syncKeyInfo.getCmdId());
                    if (cmdKeys[index].equals(cmdKey)) {
                    	keyItems[index].iKey = cmdKey;
                    	keyItems[index].iVal = syncKeyInfo.getCurrKey();
                        break;
                    }
                }
                // When no stored row matched this command key, the entry is sent as that key with
                // value 0, so every command key in SyncKeyMapping is listed in the request.
                if (keyItems[index].iKey == 0) {
                	keyItems[index].iKey = cmdKeys[index];
                	keyItems[index].iVal = 0;
                }
            }

            syncKey.iKeyCount = keyItems.length;
            syncKey.ptKey = keyItems;

            final NewInitDataRequest initDataRequest = new NewInitDataRequest();
            initDataRequest.iScene = scene;
            initDataRequest.pcLanguage = currentLanguageCode;
            initDataRequest.tUserName.pcBuff = selfUserName;

            // The key set is serialized to bytes by the native layer and sent as a length plus
            // buffer pair.
            final byte[] synckeyBuf = JavaCallC.ObjectToBuffer("SyncKey", syncKey);
            initDataRequest.tCurrentSynckey.iLen = synckeyBuf.length;
            initDataRequest.tCurrentSynckey.pcBuff = synckeyBuf;

            // 开始初始化的请求
            ApiManager.getInstance().sendRequest(NetCmd.MM_NewInitData, initDataRequest, new ResponseCallback<Response>() {
                @Override
                public void onResponse(int errType, String errMsg, int reqId, Response data) {
                    final NewInitDataResponse response = (NewInitDataResponse) data;

                    try {
                        if (errType == 0) {
                        	handleInitResponse(response);
                        } else {
                            Logger.error("Error: RequestNewInit, newInit");
                            JavaCallC.logout(true);
                        }
                    } finally {
                        // Cleared before any follow-up, because requestInitData returns at once
                        // while it is set and SyncDataManager refuses to start while isSyncing is
                        // true.
                        setSyncing(false);
                        if (errType == 0) {
                            // A continue flag of 1 starts another round with the same scene; that
                            // round re-reads the keys just saved by handleInitResponse.
                            if (response.iContinueFlag == 1) {
                            	requestInitData(scene);
                            } else {
                            	ImCore.getInstance().getContactModule().onSyncFinished();
                                ImCore.getInstance().getChatModule().onSyncFinished();
                                ImCore.getInstance().getChatRoomModule().onSyncFinished();
                                SnsSync.startSnsSync();
                                ImCore.getInstance().getInitStateModule().setInitFinished(true);
                                ImCore.getInstance().getUserModule().onInitDataDone();
                                ImCore.getInstance().getMessageModule().onDataSynced();
                                // Incremental sync resumes after init unless the scene is 11 while
                                // the app has sync paused.
                                if (scene != 11 || !ImCore.getInstance().getAppStateModule().isSyncPaused()) {
                                	SyncDataManager.resumeSync();
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building or sending the request clears the flag so a later call can
            // try again, and the exception is reported through ACRA.
            setSyncing(false);
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }
    }

    public static final void handleInitResponse(final NewInitDataResponse initDataResponse) {
        SyncKeyHandler.handleInitData(initDataResponse);
    }

    public static boolean isSyncing() {
        return syncing;
    }

    /**
     * Keeps the shared sync status and the local flag in step.
     */
    private static void setSyncing(boolean syncing) {
    	ImCore.getInstance().getSyncStatus().setSyncing(syncing);
        InitDataSync.syncing = syncing;
    }
}
