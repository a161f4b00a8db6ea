/*
 * Handles the reply to a room history request. On success it resets the module's pending-request
 * counter and hands the non-null messages to the album manager in one batch. On error -65534 it
 * asks for history again while fewer than two requests are counted. Every other outcome resets the
 * counter.
 */
package app.fennevan;

import android.util.Log;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.android.im.core.response.GetFenneVanHistoryMsgResponse;

import com.syvitia.util2.LogUtils;
import app.net.api.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryMsgSyncCallback implements ResponseListener<GetFenneVanHistoryMsgResponse> {
    public final long fenneVanId;
    public final FenneVanModule fenneVanModule;

    public HistoryMsgSyncCallback(FenneVanModule fenneVanModule, long fenneVanId) {
        this.fenneVanModule = fenneVanModule;
        this.fenneVanId = fenneVanId;
    }

    @Override
    public void onResponse(int xError, String strErrMsg, int iResuExtra, GetFenneVanHistoryMsgResponse response) {
        if (xError == 0) {
            // The reset happens before the try, so the early return for an empty reply and a
            // caught exception both leave the counter at zero.
            fenneVanModule.pendingHistoryRequests = 0;
            try {
                if (response == null || response.iMsgCount == 0) {
                    return;
                }

                LogUtils.debug(FenneVanModule.TAG, "sync talk history resp count = " + response.iMsgCount);
                List<AddMsg> msgList = new ArrayList<AddMsg>();

                // Null entries are skipped, and if every entry is null nothing is processed.
                for (AddMsg addMsg : response.ptMsgList) {
                    if (addMsg != null) {
                        LogUtils.debug(FenneVanModule.TAG, "MsgType = " + addMsg.iMsgType);
                        Log.d(FenneVanModule.TAG, "Content received");
                        msgList.add(addMsg);
                    }
                }
                if (msgList.size() > 0) {
                    fenneVanModule.host.getAlbumManager().processMessages(msgList, false, true);
                    LogUtils.debug(FenneVanModule.TAG, "sync history parser count = " + msgList.size());
                }
            } catch (Exception e) {
                LogUtils.error(FenneVanModule.TAG, e.getMessage());
            }
        } else if (xError == -65534) {
            // Retry the history request while fewer than two are pending
            if (fenneVanModule.pendingHistoryRequests < 2) {
                fenneVanModule.requestFenneVanHistory(fenneVanId);
                // Returning skips the reset below, so the counter keeps its value while the retry
                // is in flight.
                return;
            }
        }
        fenneVanModule.pendingHistoryRequests = 0;
    }
}
