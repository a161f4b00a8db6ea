/*
 * Receives each history sync reply sent by SyncHistoryModule.startSync, retrying on error and
 * handing successful replies to handleSyncResponse, which may send the next request.
 */
package app.collection;

import com.syvitia.im.core.module.system.syncData.NewSyncManager;
import com.syvitia.android.im.core.response.SyncHistoryMsgResponse;

import app.chat.msgxml.ChatSettings;
import app.net.api.ResponseListener;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

/**
 * 聊天记录转移
 */
public class SyncHistoryCallback implements ResponseListener<SyncHistoryMsgResponse> {
    private final SyncHistoryModule module;

    public SyncHistoryCallback(SyncHistoryModule module) {
        this.module = module;
    }

    @Override
    public void onResponse(int errorCode, String errorMsg, int seq, SyncHistoryMsgResponse resp) {
        if (errorCode != 0) {
            LogUtils.debug("SyncHistoryMsgModule", "sync history msg fail iRet = " + errorCode);
            module.host.getAlbumManager().setShowRecving(false);
            // The count starts at 0 and is raised before the check, so failures 1 to 3 each retry
            // and the fourth gives up: state 0 is stored and the pending sync starts, while the
            // stored history keys stay.
            module.incrementRetryCount();
            if (module.getRetryCount() > 3) {
                LogUtils.error("SyncHistoryMsgModule", "sync history msg fail  ->  new sync");
                ChatSettings.setSyncHistoryState(CoreProvider.getInstance().getCommandQueue().getCurrentAccount().getUserName(), 0);
                NewSyncManager.syncPending();
            } else {
                // 同步出错重试三次
                LogUtils.error("SyncHistoryMsgModule", "sync history msg fail ret sync count ->" + module.getRetryCount());
                module.startSync();
            }
            return;
        }
        // Any success resets the count, so only consecutive failures add up.
        module.syncRetryCount = 0;
        try {
            module.handleSyncResponse(resp);
        } catch (Exception e) {
            LogUtils.debug("SyncHistoryMsgModule", e.getMessage());
        }
    }
}
