/*
 * Sends the single initial-data request after login, hands a successful reply to SyncDispatcher,
 * then starts the follow-up syncs. The static doingNewInit flag is mirrored into the sync-status
 * module. While it is set, later calls return at once, and NewSyncManager refuses to start chat
 * syncs. When the reply's iContinueFlag is 1, the request repeats with the same scene. Any other
 * flag starts the sync check, collection, SNS, CDN, pending chat, invite, sticker, update and
 * BabyQ syncs. A non-zero iRet logs the user out.
 */
package com.syvitia.im.core.module.system.syncData;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.request.NewInitDataRequest;
import com.syvitia.android.im.core.response.NewInitDataResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.module.invite.InviteManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.PatchModule;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;

import org.acra.ACRA;

/**
 * 同步初始数据
 *
 */
public final class NewInitSync {
    private static boolean doingNewInit = false;

    /**
     * 请求同步初始数据
     *
     * @param scene 0表示进入程序后调用; 1表示断线重连调用; 2表示手动操作切换Wifi导致重连调用
     */
    public static final void requestNewInit(final int scene) {
        // Returns while an earlier request still waits for its reply. The flag is cleared only in
        // the reply's finally block, in the catch below, or by reset.
        if (doingNewInit) {
            LogUtils.errorLink("RETURN RequestNewInit newInit doingNewInit " + doingNewInit);
            return;
        }
        boolean logined = CoreModuleHolder.getInstance().getLoginModule().isLogined();
        if (!logined) {
            LogUtils.errorLink("RETURN RequestNewInit newInit logined " + logined);
            return;
        }

        // Set before the request is built, so doNewSync, which checks isDoingNewInit, skips chat
        // syncs until this init ends.
        setDoingNewInit(true);
        LogUtils.errorLink("RequestNewInit newInit isDoingNewInit = true");
        try {
            String userName = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
            String languageCode = MingleConfig.getInstance().getLanguageCode();
            // 目前合为一个cmd传输
            NewInitDataRequest req = new NewInitDataRequest();
            req.iScene = scene;
            req.pcLanguage = languageCode;
            req.tUserName.pcBuff = userName;
            // The local sync key is serialized to bytes, and its length and bytes travel together
            // in tCurrentSynckey.
            SyncKey key = SyncKeyFactory.buildLocalSyncKey();
            byte[] syncKeys = JavaCallC.ObjectToBuffer("SyncKey", key);
            req.tCurrentSynckey.iLen = syncKeys.length;
            req.tCurrentSynckey.pcBuff = syncKeys;

            ApiManager.getInstance().sendRequest(NetCmd.MM_NewInitData, req, new ResponseCallback() {
                @Override
                public void onResponse(int iRet, String msg, int responseCmdId, Object response) {
                    NewInitDataResponse resp = (NewInitDataResponse) response;
                    try {
                        if (iRet == 0) {
                            handleResponse(resp);
                        } else {
                            LogUtils.errorLink("Error: RequestNewInit, newInit");
                            JavaCallC.logout(true);
                        }
                    } finally {
                        // Cleared before any follow-up, so the recursive requestNewInit below
                        // passes the doingNewInit check instead of returning early.
                        setDoingNewInit(false);
                        LogUtils.errorLink("RequestNewInit newInit isDoingNewInit = false iRet = " + iRet);

                        if (iRet == 0) {
                            // resp is read only on success. A continue flag of 1 means the server
                            // holds more init data, so the same scene asks again; any other value
                            // ends the init.
                            if (resp.iContinueFlag == 1) {
                                // 一次初始化操作未结束，继续进行新的初始操作
                                requestNewInit(scene);
                            } else {
                                // 启动一个新的Sync操作
                                JavaCallC.NewSynccheck();
                                // 启动一个收藏同步操作
                                CoreModuleHolder.getInstance().getCollectionModule().fetchCollectionList(0L, 0L, null);
                                // 启动一个朋友圈同步操作
                                SnsSyncManager.startSnsSync();
                                // 启动一个Sns Sync同步操作
                                SnsSyncManager.startSnsSync();
                                // 启动一个CDN Sync同步操作
                                CoreModuleHolder.getInstance().getCdnModule().startCdnSync(true);
                                // 开始新版本的同步操作
                                NewSyncManager.syncPending();
                                // 同步一些邀请人好友相关的数据
                                InviteManager.getInviteStats(0, null);
                                // 同步商城表情
                                CoreModuleHolder.getInstance().getStickerModule().resetStoreStickers();
                                // 同步客户端配置状态
                                CoreModuleHolder.getInstance().getAppUpdateModule().checkAppUpdate(false);
                                // 同步BabyQ数据
                                CoreModuleHolder.getInstance().getBabyQModule().sync(true);
                                // 检查同步历史聊天信息
                                if (scene != 11 || !CoreModuleHolder.getInstance().getMessageModule().isShowingRecvMsg()) {
                                    // Runs unless scene is 11 while the message module shows
                                    // received messages. This second syncPending sends any
                                    // selector queued during the init, or starts a sync check when
                                    // none is queued.
                                    NewSyncManager.syncPending();
                                    SnsSyncManager.startSnsSync();
                                    PatchModule.checkOldVersion();
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            // An exception before or while sending means no reply will clear the flag, so it is
            // cleared here. Without this, every later call would return early until reset.
            setDoingNewInit(false);
            LogUtils.errorLink("RequestNewInit newInit Exception isDoingNewInit = false");
            ACRA.getErrorReporter().handleException(ex, AppConfig.debug);
        }
    }

    public static final void handleResponse(NewInitDataResponse resp) {
        SyncDispatcher.handleInitData(resp);
    }

    public static boolean isDoingNewInit() {
        return doingNewInit;
    }

    /**
     * Keeps the sync-status module's syncing state in step with the local flag; each change except
     * reset goes through here.
     */
    private static void setDoingNewInit(boolean doing) {
        CoreModuleHolder.getInstance().getSyncStatusModule().setSyncing(doing);
        doingNewInit = doing;
    }

    /**
     * 切换账号时，重置状态
     */
    public static void reset() {
        // Clears only the local flag and leaves the sync-status module's state as it was.
        doingNewInit = false;
    }
}
