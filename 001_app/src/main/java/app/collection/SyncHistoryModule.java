/*
 * Runs the paged transfer of chat history. startSync sends one request built from the stored
 * RecentMsgHistoryKey rows and SyncHistoryCallback receives the reply. handleSyncResponse then
 * delivers the decoded messages, updates or deletes each key and calls startSync again until the
 * server reports no more pages. The ChatSettings sync state is 11 while a request is out and
 * returns to 0 on completion, on a disabled feature or after repeated failures. syncRetryCount is
 * shared with SyncHistoryCallback, which reads, raises and resets it.
 */
package app.collection;

import com.syvitia.im.core.module.system.syncData.NewSyncManager;
import android.text.TextUtils;
import android.util.Log;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.MsgSeqReq;
import com.syvitia.android.im.core.model.MsgSeqResp;
import com.syvitia.android.im.core.request.SyncHistoryMsgRequest;
import com.syvitia.android.im.core.response.SyncHistoryMsgResponse;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.RecentMsgHistoryKey;

import app.chat.msgxml.ChatSettings;
import app.net.api.ApiManager;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SyncHistoryModule extends CallbackPresenter {
    /**
     * 同步失败次数
     */
    public int syncRetryCount = 0;

    /**
     * Ends the transfer: it clears the stored keys so a later startSync has nothing to resume,
     * hides the receiving indicator and starts the pending sync.
     */
    public final void completeSync() {
        // 同步完成
        ChatSettings.setSyncHistoryState(CoreProvider.getInstance().getCommandQueue().getCurrentAccount().getUserName(), 0);
        this.host.getDbManager().getChatSession().getRecentMsgHistoryKeyDao().deleteAll();
        this.host.getAlbumManager().setShowRecving(false);
        NewSyncManager.syncPending();
    }

    /**
     * Returns true only when a request was actually sent.
     */
    public boolean startSync() {
        LogUtils.debug("SyncHistoryMsgModule", "sync history msg syncHistoryMsg");
        if (!this.host.getGroupManager().isLogined() || this.host.getGroupManager().isLoggingOut()) {
            return false;
        }
        final AccountInfo accountInfo = CoreProvider.getInstance().getCommandQueue().getCurrentAccount();
        // Because && binds tighter than ||, this stops when there is no account, or when
        // isSyncHistoryDone is false for the user and no keys are stored. With it true and no
        // keys, a request with iSeqCount 0 is still sent.
        if (accountInfo == null || !ChatSettings.isSyncHistoryDone(accountInfo.getUserName())
                && this.host.getDbManager().getChatSession().getRecentMsgHistoryKeyDao().count() == 0) {
            return false;
        }
        if (this.host.getCommandQueue().isFeatureDisabled()) {
            LogUtils.debug("SyncHistoryMsgModule", "sync history msg close");
            ChatSettings.setSyncHistoryState(accountInfo.getUserName(), 0);
            return false;
        }
        // State 11 is stored before sending, so it stays set even if sendRequest then fails.
        ChatSettings.setSyncHistoryState(accountInfo.getUserName(), 11);
        LogUtils.error("SyncHistoryMsgModule", "start sync history msg ");
        SyncHistoryMsgRequest request = new SyncHistoryMsgRequest();
        final List<RecentMsgHistoryKey> tmpList = this.host.getDbManager().getChatSession().getRecentMsgHistoryKeyDao().loadAll();
        // Each stored key becomes one entry with its uid and begin sequence, in loadAll order;
        // with no keys the sequence list is left unset.
        if (tmpList != null && tmpList.size() > 0) {
            request.iSeqCount = tmpList.size();
            request.ptSeqList = new MsgSeqReq[tmpList.size()];
            for (int i = 0; i < request.ptSeqList.length; i++) {
                RecentMsgHistoryKey tmp = tmpList.get(i);
                request.ptSeqList[i] = new MsgSeqReq();
                request.ptSeqList[i].iUid = tmp.getIUid();
                request.ptSeqList[i].iBeginSeq = tmp.getIBeginSeq();
            }
        } else {
            request.iSeqCount = 0;
        }
        int iRet = ApiManager.getInstance().sendRequest(NetCmd.MM_SyncHistoryMsg, request,
                new SyncHistoryCallback(this));

        LogUtils.debug("SyncHistoryMsgModule", "sync history msg req iRet = " + iRet);
        return iRet == 0;
    }

    public int getRetryCount() {
        return syncRetryCount;
    }

    public int incrementRetryCount() {
        // Post-increment: the first call returns 0 and leaves the count at 1.
        return syncRetryCount++;
    }

    /**
     * Returns 11 when the name is non-empty, isLongFlagSet is false for the flag, and either no
     * account with that name exists yet or isSyncHistoryDone is true for it; the first case also
     * resets the retry count. Otherwise returns 0.
     */
    public int getSyncMode(String username, Long fistLogin) {
        if (TextUtils.isEmpty(username)) {
            return 0;
        }
        if (this.host.getCommandQueue().isLongFlagSet(fistLogin)) {
            LogUtils.error("SyncHistoryMsgModule", "sync history msg close");
            return 0;
        }
        if (!CoreProvider.getInstance().getCommandQueue().hasAccountNamed(username)) {
            LogUtils.error("SyncHistoryMsgModule", "sync history msg - first login");
            syncRetryCount = 0;
        } else if (ChatSettings.isSyncHistoryDone(username)) {
            LogUtils.error("SyncHistoryMsgModule", "sync history msg - continue sync");
        } else {
            return 0;
        }
        return 11;
    }

    public final void handleSyncResponse(SyncHistoryMsgResponse resp) throws Exception {
        LogUtils.debug("SyncHistoryMsgModule", "sync history msg resp ContinueFlag " + resp.iContinueFlag);
        // Decoding failures are caught and logged here, so the key bookkeeping below still runs
        // for the page.
        try {
            if (resp.tCmdList != null) {
                if (resp.tCmdList.ptList != null) {
                    LogUtils.debug("SyncHistoryMsgModule", "sync history resp CmdList count = " + resp.tCmdList.iCount);
                    AddMsg addMsg;
                    List<AddMsg> addMsgList = new ArrayList();
                    for (CmdItem item : resp.tCmdList.ptList) {
                        // Commands with no buffer, or that BufferToObject cannot turn into an
                        // AddMsg, are skipped.
                        if (item.tCmdBuf.pcBuff != null) {
                            addMsg = (AddMsg) JavaCallCHelper.BufferToObject("AddMsg", item.tCmdBuf.pcBuff);
                            if (addMsg != null) {
                                LogUtils.debug("SyncHistoryMsgModule", "MsgType = " + addMsg.iMsgType);
                                Log.d("SyncHistoryMsgModule", "Content received");
                                addMsgList.add(addMsg);
                            }
                        }
                    }
                    if (addMsgList.size() > 0) {
                        // The fourth argument is true only on the last page, when iContinueFlag is
                        // 0.
                        this.host.getAlbumManager().receiveMessages(addMsgList, false, true, resp.iContinueFlag == 0, false);
                        LogUtils.debug("SyncHistoryMsgModule", "sync history parser count = " + addMsgList.size());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("SyncHistoryMsgModule", e.getMessage());
        }
        if (resp.iContinueFlag == 0) {
            LogUtils.error("SyncHistoryMsgModule", " sync history msg complete");
            completeSync();
        } else {
            String userame = this.host.getCommandQueue().getUserName();
            // An empty user name or a missing sequence list returns without another request and
            // leaves the indicator as it was.
            if (TextUtils.isEmpty(userame)) {
                return;
            }
            if (resp.ptSeqList == null) {
                return;
            }
            LogUtils.debug("SyncHistoryMsgModule", "sync history Key SeqList count " + resp.ptSeqList.length);
            for (MsgSeqResp seq : resp.ptSeqList) {
                // A uid the server marks as finished loses its key, with delete errors ignored;
                // every other uid resumes from iNextBeginSeq on the next request.
                if (seq.iContinue == 0) {
                    try {
                        this.host.getConfig().deleteHistoryKey(userame, seq.iUid);
                    } catch (Exception e) {
                    }
                } else {
                    // Exceptions in this branch are not caught here; SyncHistoryCallback logs
                    // them, and no next request is sent.
                    RecentMsgHistoryKey key = this.host.getConfig().getHistoryKey(userame, seq.iUid);
                    key.setUserName(userame);
                    key.setIUid(seq.iUid);
                    key.setIBeginSeq(seq.iNextBeginSeq);
                    this.host.getDbManager().getChatSession().getRecentMsgHistoryKeyDao().insertOrReplace(key);
                }
            }
            // The indicator stays on only while a follow-up request is out.
            if (startSync()) {
                this.host.getAlbumManager().setShowRecving(true);
            } else {
                this.host.getAlbumManager().setShowRecving(false);
            }
        }
        LogUtils.debug("SyncHistoryMsgModule", "handleSynHistoryResp ++++");
    }
}
