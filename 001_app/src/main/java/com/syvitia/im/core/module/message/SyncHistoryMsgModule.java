/*
 * Runs a paged history-message sync for the logged-in account. prepareSync returns 11 or 0 from
 * whether the account is known and from ChatSettings.isSyncHistoryDone. syncHistoryMsg sends one
 * request built from the stored per-uid begin sequences; its callback passes parsed messages to
 * the message module, then either finishes, deleting all keys and calling
 * NewSyncManager.syncPending, or saves each uid's next begin sequence and calls syncHistoryMsg
 * again. Failed responses retry through the same method until more than three fail in a row, then
 * the state is reset and the pending sync runs. syncFailCount is shared by both methods and every
 * callback.
 */
package com.syvitia.im.core.module.message;

import android.text.TextUtils;
import android.util.Log;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.MsgSeqReq;
import com.syvitia.android.im.core.model.MsgSeqResp;
import com.syvitia.android.im.core.request.SyncHistoryMsgRequest;
import com.syvitia.android.im.core.response.SyncHistoryMsgResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.RecentMsgHistoryKey;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步历史消息
 */
public class SyncHistoryMsgModule extends ListenerModule {

    //连续同步失败次数
    private int syncFailCount = 0;

    /**
     * 准备同步
     */
    public final int prepareSync(String fromName, Long lAddSessionId) {
        // An empty fromName returns 0 without touching syncFailCount.
        int syncSpin = 0;
        if (!TextUtils.isEmpty(fromName)) {
            core.getAccountModule();
            if (!CoreModuleHolder.getInstance().getAccountModule().hasAccount(fromName)) {
                LogUtils.error("SyncHistoryMsgModule", "sync history msg - first login");
                syncSpin = 11;
                // A first login resets the failure count. Resuming a pending sync keeps it.
                syncFailCount = 0;
            } else {
                // A known account returns 11 only when ChatSettings.isSyncHistoryDone is true for
                // it, otherwise 0.
                if (ChatSettings.isSyncHistoryDone(fromName)) {
                    LogUtils.error("SyncHistoryMsgModule", "sync history msg - continue sync");
                    syncSpin = 11;
                } else {
                    syncSpin = 0;
                }
            }
        }
        return syncSpin;
    }

    /**
     * 发起同步历史消息请求
     */
    public final boolean syncHistoryMsg() {
        // Returns true only after queuing a request, which needs a logged-in user, a current
        // account, and either isSyncHistoryDone true or at least one stored history key; the
        // callback runs later, so true says nothing about the outcome.
        LogUtils.debug("SyncHistoryMsgModule", "sync history msg syncHistoryMsg");
        if (core.getLoginModule().isLogined()) {
            AccountInfo loginAccount = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
            if (loginAccount != null) {
                if (ChatSettings.isSyncHistoryDone(loginAccount.getUserName())
                        || core.getChatMsgDbHelper().countRecentHistoryKeys() != 0) {
                    core.getAccountModule();
                    // Sets the account's state to 11 before sending; the completion path and the
                    // give-up path set it back to 0.
                    ChatSettings.setSyncHistoryState(loginAccount.getUserName(), 11);
                    LogUtils.error("SyncHistoryMsgModule", "start sync history msg ");
                    SyncHistoryMsgRequest request = new SyncHistoryMsgRequest();
                    // Every stored key becomes one MsgSeqReq with its uid and begin sequence, so
                    // keys for uids 5 and 9 give iSeqCount 2 and two entries; with no keys the
                    // count is 0 and ptSeqList is left unset.
                    List<RecentMsgHistoryKey> keys = core.getSystemModule().chatDbModule.getDaoSession().recentMsgHistoryKeyDao.loadAll();
                    if (keys != null && keys.size() > 0) {
                        request.iSeqCount = keys.size();
                        request.ptSeqList = new MsgSeqReq[keys.size()];
                        for (int i = 0; i < request.ptSeqList.length; i++) {
                            RecentMsgHistoryKey key = keys.get(i);
                            request.ptSeqList[i] = new MsgSeqReq();
                            request.ptSeqList[i].iUid = key.getIUid();
                            request.ptSeqList[i].iBeginSeq = key.getIBeginSeq();
                        }
                    } else {
                        request.iSeqCount = 0;
                    }

                    // The callback may call syncHistoryMsg again, so one sync is a chain of
                    // requests, each built from the keys the previous response saved.
                    ApiManager.getInstance().sendRequest(NetCmd.MM_SyncHistoryMsg, request, new ResponseCallback() {
                        @Override
                        public final void onResponse(int iRet, String pcErrMsg, int hashCode, Object userData) {
                            // The cast runs before iRet is checked and outside any try, so
                            // userData must be a SyncHistoryMsgResponse or null on every call.
                            SyncHistoryMsgResponse resp = (SyncHistoryMsgResponse) userData;
                            if (iRet == 0) {
                                syncFailCount = 0;
                                try {
                                    LogUtils.debug("SyncHistoryMsgModule", "sync history msg resp ContinueFlag " + resp.iContinueFlag);
                                    List<AddMsg> cmdList = new ArrayList<AddMsg>();
                                    CmdItem item;
                                    try {
                                        // A missing command list skips parsing but still falls
                                        // through to the completion check below.
                                        if (resp.tCmdList != null && resp.tCmdList.ptList != null) {
                                            LogUtils.debug("SyncHistoryMsgModule", "sync history resp CmdList count = " + resp.tCmdList.iCount);
                                            AddMsg addMsg;
                                            for (int i = 0; i < resp.tCmdList.ptList.length; i++) {
                                                item = resp.tCmdList.ptList[i];
                                                addMsg = null;
                                                // Items with no buffer, or whose buffer does not
                                                // convert to an AddMsg, are dropped without counting
                                                // as failures.
                                                if (item.tCmdBuf.pcBuff != null) {
                                                    addMsg = (AddMsg) JavaCallC.BufferToObject("AddMsg", item.tCmdBuf.pcBuff);
                                                    if (addMsg != null) {
                                                        LogUtils.debug("SyncHistoryMsgModule", "MsgType = " + addMsg.iMsgType);
                                                        Log.d("SyncHistoryMsgModule", "Content received");
                                                        cmdList.add(addMsg);
                                                    }
                                                }
                                            }

                                            if (cmdList.size() > 0) {
                                                // Passes true as the last flag only on the final
                                                // page, where iContinueFlag is 0.
                                                core.getMessageModule().dealRecvMsgs(cmdList, false, true, resp.iContinueFlag == 0);
                                                LogUtils.debug("SyncHistoryMsgModule", "sync history parser count = " + cmdList.size());
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A parse or delivery error is only logged; the page still
                                        // counts as received and the keys still advance.
                                        LogUtils.error("SyncHistoryMsgModule", e.getMessage());
                                    }

                                    //同步完成
                                    if (resp.iContinueFlag == 0) {
                                        // On completion the state goes to 0, every stored key is
                                        // deleted, setShowRecvingMsg is set false and the pending
                                        // sync runs.
                                        LogUtils.error("SyncHistoryMsgModule", " sync history msg complete");
                                        // Reads the current account again at response time, so it
                                        // must still be non-null then; the give-up path below
                                        // relies on the same.
                                        ChatSettings.setSyncHistoryState(CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName(), 0);
                                        core.getSystemModule().chatDbModule.getDaoSession().recentMsgHistoryKeyDao.deleteAll();
                                        core.getMessageModule().setShowRecvingMsg(false);
                                        NewSyncManager.syncPending();

                                    } else {//未完成
                                        //替换key
                                        String fromName = core.getAccountModule().getUserName();
                                        // Without a user name or a seq list the chain stops with
                                        // no further request and setShowRecvingMsg left as it was;
                                        // the return also skips the final debug log.
                                        if (TextUtils.isEmpty(fromName) || resp.ptSeqList == null) {
                                            return;
                                        }
                                        LogUtils.debug("SyncHistoryMsgModule", "sync history Key SeqList count " + resp.ptSeqList.length);
                                        for (MsgSeqResp msgSeq : resp.ptSeqList) {
                                            // A uid whose iContinue is 0 is finished, so removing
                                            // its key drops it from the next request; delete
                                            // errors are ignored.
                                            if (msgSeq.iContinue == 0) {//同步完成清除缓存
                                                try {
                                                    core.getChatMsgDbHelper().deleteRecentHistoryKey(fromName, msgSeq.iUid);
                                                } catch (Exception e) {
                                                }
                                            } else {//数据库缓存key
                                                // Other uids keep a key whose begin sequence becomes
                                                // iNextBeginSeq, so uid 9 with iNextBeginSeq 300
                                                // resumes at 300 next time; getRecentHistoryKey must
                                                // return a non-null key here.
                                                RecentMsgHistoryKey recentMsgHistoryKey = core.getChatMsgDbHelper().getRecentHistoryKey(fromName, msgSeq.iUid);
                                                recentMsgHistoryKey.setUserName(fromName);
                                                recentMsgHistoryKey.setIUid(msgSeq.iUid);
                                                recentMsgHistoryKey.setIBeginSeq(msgSeq.iNextBeginSeq);
                                                core.getSystemModule().chatDbModule.getDaoSession().recentMsgHistoryKeyDao.insertOrReplace(recentMsgHistoryKey);

                                            }
                                        }

                                        //直到获取完全部历史数据才回调
                                        if (!syncHistoryMsg()) {
                                            // The nested call sends the next page; when it returns
                                            // false, because there is no login or account or
                                            // neither send condition holds, the receiving flag is
                                            // turned off.
                                            core.getMessageModule().setShowRecvingMsg(false);
                                        } else {
                                            core.getMessageModule().setShowRecvingMsg(true);
                                        }
                                    }
                                    LogUtils.debug("SyncHistoryMsgModule", "handleSynHistoryResp ++++");
                                } catch (Exception e) {
                                    LogUtils.debug("SyncHistoryMsgModule", e.getMessage());
                                }

                            } else {
                                LogUtils.debug("SyncHistoryMsgModule", "sync history msg fail iRet = " + iRet);
                                // A non-zero iRet turns the receiving flag off before deciding
                                // whether to retry.
                                core.getMessageModule().setShowRecvingMsg(false);
                                // The count is reset on each successful response and by a first
                                // login in prepareSync, so it only counts consecutive failures.
                                syncFailCount += 1;
                                // A first failure is followed by up to three retries; the fourth
                                // failure in a row stops retrying, sets the state to 0 and runs
                                // the pending sync, leaving stored keys in place.
                                if (syncFailCount > 3) {
                                    //通知状态同步失败
                                    LogUtils.error("SyncHistoryMsgModule", "sync history msg fail  ->  new sync");
                                    ChatSettings.setSyncHistoryState(CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName(), 0);
                                    NewSyncManager.syncPending();
                                } else {
                                    LogUtils.error("SyncHistoryMsgModule", "sync history msg fail ret sync count ->" + syncFailCount);
                                    // The retry is sent at once, with no delay, and its boolean
                                    // result is ignored.
                                    syncHistoryMsg();
                                }
                            }
                        }
                    });
                    LogUtils.debug("SyncHistoryMsgModule", "sync history msg req iRet = 0");

                    return true;
                }
            }
        }
        return false;

    }
}
